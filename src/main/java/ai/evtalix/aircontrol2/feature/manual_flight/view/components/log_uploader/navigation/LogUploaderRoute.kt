/*
 * Each object is a singleton holding the fixed route string for one log uploader screen.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.navigation

sealed class LogUploaderRoute(val route: String) {
    object LogUploaderScreen : LogUploaderRoute("log_uploader_screen")
    object DuplicateLogScreen : LogUploaderRoute("duplicate_log_screen")
}
