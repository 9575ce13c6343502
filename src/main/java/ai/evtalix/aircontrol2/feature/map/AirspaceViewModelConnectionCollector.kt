/*
 * Turns each profile state into the account's connection feature flag for the wrapped collector,
 * emitting false when the state, account, features or flag is null.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import kotlinx.coroutines.flow.FlowCollector

internal class AirspaceViewModelConnectionCollector (
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ProfileState?> {
    override suspend fun emit(state: ProfileState?) {
        collector.emit(state?.account?.features?.connection ?: false)
    }
}
