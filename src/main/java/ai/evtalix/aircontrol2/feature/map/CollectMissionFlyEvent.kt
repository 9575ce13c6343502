/*
 * Feeds each mission-fly event into MissionFlyEventCollector, suspending while the flow is
 * collected.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.collectMissionFlyEvent() {
    viewModel.missionFlyEvent.collect(MissionFlyEventCollector(this))
}
