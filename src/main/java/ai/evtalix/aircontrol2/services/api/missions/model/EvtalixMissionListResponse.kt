package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.util.common.models.EvtalixPageMetaDto

/**
 * One page of missions; meta holds the paging block.
 */
data class EvtalixMissionListResponse(
    val data: List<EvtalixMissionDto>?,
    val meta: EvtalixPageMetaDto?,
)
