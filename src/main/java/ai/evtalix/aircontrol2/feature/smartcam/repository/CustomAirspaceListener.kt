/*
 * Loads the custom airspace KML only when a path is given and enabled; otherwise it removes it.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

private suspend fun SmartcamRepositoryImp.handleCustomAirspace(path: String?, enabled: Boolean) {
  if (path != null && enabled) {
    loadCustomAirspaceKmL(path)
  } else {
    removeCustomAirspaceKmL()
  }
}
