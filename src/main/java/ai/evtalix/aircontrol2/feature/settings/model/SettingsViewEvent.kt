/*
 * Closed set of outcomes reported after trying to add a directory in settings.
 */
package ai.evtalix.aircontrol2.feature.settings.model

sealed class SettingsViewEvent {
    data object AddedDirectory : SettingsViewEvent()
    data object InvalidDirectory : SettingsViewEvent()
    data object DirectoryAlreadyAdded : SettingsViewEvent()
}
