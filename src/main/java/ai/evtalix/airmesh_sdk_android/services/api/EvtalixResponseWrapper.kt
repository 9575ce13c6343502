package ai.evtalix.airmesh_sdk_android.services.api

/**
 * EvtalixResponseWrapper
 *
 * Envelope for results returned by the Evtalix API.
 */
data class EvtalixResponseWrapper<T>(
    val code: Int,
    val success: Boolean,
    val data: T,
    val meta: EvtalixPageMetaDto? = null,
)
