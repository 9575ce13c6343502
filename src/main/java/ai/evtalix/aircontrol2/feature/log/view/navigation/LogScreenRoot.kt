/*
 * Route strings for the main log area and the background upload directory.
 */
package ai.evtalix.aircontrol2.feature.log.view.navigation

sealed class LogScreenRoot(val route: String) {
    data object Main: LogScreenRoot("logs_main")
    data object BackgroundUploadDirectory: LogScreenRoot("background_upload_directory")
}
