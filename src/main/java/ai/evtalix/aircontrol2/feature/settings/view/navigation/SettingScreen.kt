package ai.evtalix.aircontrol2.feature.settings.view.navigation

/**
 * The settings routes. AutoDiscoveryDirectories shares its route with the manual flight graph's
 * directory screen, so the log uploader can open it there.
 */
sealed class SettingScreen(val route: String) {
    data object MainSettings : SettingScreen("main_settings")
    data object UnitSettings : SettingScreen("unit_settings")
    data object SmartcamSetup : SettingScreen("smartcam_setup")
    data object SmartcamTerrain : SettingScreen("smartcam_terrain")
    data object FlightSettings : SettingScreen("flight_settings")
    data object AutoDiscoveryDirectories : SettingScreen("auto_discovery_directories")
    data object ThemeSettings : SettingScreen("theme_settings")
}
