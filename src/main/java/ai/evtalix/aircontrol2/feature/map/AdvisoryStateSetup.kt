/*
 * Delegates advisory state setup to the fragment's setupAdvisoryStateObserver from a coroutine.
 */
package ai.evtalix.aircontrol2.feature.map

suspend fun AirspaceMapFragment.setupAdvisoryState() {
    setupAdvisoryStateObserver()
}
