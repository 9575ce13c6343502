package ai.evtalix.aircontrol2.feature.mission.model

/**
 * Whether a mission has an offline copy on the device.
 */
enum class MissionSyncStatus {
    NONE,
    SYNCED
}
