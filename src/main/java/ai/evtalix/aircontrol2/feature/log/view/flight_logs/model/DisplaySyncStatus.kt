/*
 * Names the four sync states shown for a displayed flight log.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs.model

enum class DisplaySyncStatus {
    SYNCED,
    SYNCING,
    NOT_SYNCED,
    QUEUED
}
