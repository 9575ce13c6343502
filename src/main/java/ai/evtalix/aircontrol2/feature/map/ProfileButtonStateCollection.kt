/*
 * Collects the view model's profile button state flow into a collector bound to this fragment.
 */
package ai.evtalix.aircontrol2.feature.map

suspend fun AirspaceMapFragment.collectProfileButtonState() {
    viewModel.profileButtonState.collect(
        ProfileButtonStateCollector(this@collectProfileButtonState)
    )
}
