/*
 * Maps each profile state to whether its account's ctiOverlays feature is on, then emits that flag
 * downstream.
 */
package ai.evtalix.aircontrol2.feature.smartcam.repository

import ai.evtalix.aircontrol2.feature.account.model.ProfileState

import kotlinx.coroutines.flow.FlowCollector

internal class CtiOverlaysCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ProfileState?> {
    override suspend fun emit(value: ProfileState?) {
        // A null anywhere in the chain emits false.
        downstream.emit(value?.account?.features?.ctiOverlays ?: false)
    }
}
