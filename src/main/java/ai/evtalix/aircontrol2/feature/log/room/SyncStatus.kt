package ai.evtalix.aircontrol2.feature.log.room

/**
 * Whether a flight log waits for, or is in, a sync. Stored by constant name.
 */
enum class SyncStatus {
    QUEUED,
    SYNCING,
    NONE,
}
