/*
 * Hosts a log can be uploaded to; `getDisplayName` supplies their names.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

enum class LogUploaderHost {
    DJI,
    DRONE_DEPLOY
}
