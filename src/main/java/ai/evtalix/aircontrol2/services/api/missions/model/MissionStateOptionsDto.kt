package ai.evtalix.aircontrol2.services.api.missions.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus

/**
 * One constant for each EvtalixMissionStatus value, paired by matching name.
 */
enum class MissionStateOptionsDto() {
    REQUESTED,
    PENDING,
    APPROVED,
    DENIED,
    COMPLETED,
    CANCELED,
    PLANNING;

    companion object {
        /**
         * The when has no else branch, so a new EvtalixMissionStatus value fails compilation here
         * until it is mapped.
         */
        fun fromMissionStatus(missionStatus: EvtalixMissionStatus): MissionStateOptionsDto {
            return when (missionStatus) {
                EvtalixMissionStatus.Completed -> COMPLETED
                EvtalixMissionStatus.Approved -> APPROVED
                EvtalixMissionStatus.Pending -> PENDING
                EvtalixMissionStatus.Requested -> REQUESTED
                EvtalixMissionStatus.Denied -> DENIED
                EvtalixMissionStatus.Canceled -> CANCELED
                EvtalixMissionStatus.Planning -> PLANNING
            }
        }
    }
}
