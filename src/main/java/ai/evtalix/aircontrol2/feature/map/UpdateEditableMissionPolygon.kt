/*
 * Hands the view model's editable mission polygon to the fragment's updateMissionPolygon.
 */
package ai.evtalix.aircontrol2.feature.map

internal suspend fun AirspaceMapFragment.updateEditableMissionPolygon() {
    updateMissionPolygon(viewModel.editableMissionPolygon)
}
