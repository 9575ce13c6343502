/*
 * Suspends while it passes mission control events to a MissionControlEventCollector.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectMissionControlEvents() {
    viewModel.missionControlEvent.collect(MissionControlEventCollector(this))
}
