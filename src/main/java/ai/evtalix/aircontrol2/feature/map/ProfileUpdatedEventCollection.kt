/*
 * Collects the view model's profile-updated event flow into a collector bound to this fragment.
 */
package ai.evtalix.aircontrol2.feature.map

suspend fun AirspaceMapFragment.collectProfileUpdatedEvent() {
    viewModel.profileUpdatedEvent.collect(
        ProfileUpdatedEventCollector(this@collectProfileUpdatedEvent)
    )
}
