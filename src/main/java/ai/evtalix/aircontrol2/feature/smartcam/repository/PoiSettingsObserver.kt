/*
 * Suspends while feeding POI smartcam settings into a collector bound to this repository.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

private suspend fun SmartcamRepositoryImp.observePoiSettings() {
  smartcamSettingStore.poiSmartcamSettings.collect(PoiSettingsCollector(this))
}
