/*
 * Writes the account name from each profile state into the view model's current account value, or
 * null when the state or account is absent.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import kotlinx.coroutines.flow.FlowCollector

private class AirspaceViewModelAccountNameCollector (
    private val model: AirspaceViewModel,
) : FlowCollector<ProfileState?> {
    override suspend fun emit(state: ProfileState?) {
        model.currentUserAccount.value = state?.account?.accountName
    }
}
