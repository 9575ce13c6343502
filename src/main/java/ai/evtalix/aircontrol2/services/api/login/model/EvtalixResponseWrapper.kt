package ai.evtalix.aircontrol2.services.api.login.model

import ai.evtalix.aircontrol2.util.common.models.EvtalixPageMetaDto

/**
 * Envelope of most Evtalix API replies. meta carries the paging block of list replies and is null
 * otherwise.
 */
data class EvtalixResponseWrapper<T>(
    val code: Int,
    val success: Boolean,
    val data: T,
    val meta: EvtalixPageMetaDto? = null,
)
