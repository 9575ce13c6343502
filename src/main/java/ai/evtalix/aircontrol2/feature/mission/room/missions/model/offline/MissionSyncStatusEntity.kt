package ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline

/**
 * Stored in the download_status column as the constant name. SYNCED marks a mission whose offline
 * copy has been downloaded.
 */
enum class MissionSyncStatusEntity {
    NONE,
    SYNCED
}
