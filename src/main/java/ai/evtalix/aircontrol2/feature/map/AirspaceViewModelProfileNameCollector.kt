/*
 * Stores the first and last name joined by a space as the view model's full name; missing parts
 * become empty, so a null state gives a single space.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import kotlinx.coroutines.flow.FlowCollector

private class AirspaceViewModelProfileNameCollector (
    private val model: AirspaceViewModel,
) : FlowCollector<ProfileState?> {
    override suspend fun emit(state: ProfileState?) {
        model.currentUserFullName.value = "${state?.profile?.firstname ?: ""} ${state?.profile?.lastname ?: ""}"
    }
}
