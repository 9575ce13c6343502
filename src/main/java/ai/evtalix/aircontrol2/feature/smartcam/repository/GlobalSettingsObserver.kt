/*
 * Suspends while feeding global smartcam settings into a collector bound to this repository.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

private suspend fun SmartcamRepositoryImp.observeGlobalSettings() {
  smartcamSettingStore.globalSmartcamSettings.collect(GlobalSettingsCollector(this))
}
