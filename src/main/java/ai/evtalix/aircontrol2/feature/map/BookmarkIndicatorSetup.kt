/*
 * Delegates bookmark indicator setup to the fragment's setupBookmarkIndicatorObserver from a
 * coroutine.
 */
package ai.evtalix.aircontrol2.feature.map

suspend fun AirspaceMapFragment.setupBookmarkIndicator() {
    setupBookmarkIndicatorObserver()
}
