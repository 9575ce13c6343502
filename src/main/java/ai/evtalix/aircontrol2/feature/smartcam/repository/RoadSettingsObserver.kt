/*
 * Suspends while feeding road smartcam settings into a collector bound to this repository.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

private suspend fun SmartcamRepositoryImp.observeRoadSettings() {
  smartcamSettingStore.roadSmartcamSettings.collect(RoadSettingsCollector(this))
}
