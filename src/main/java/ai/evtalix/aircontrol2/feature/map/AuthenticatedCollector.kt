/*
 * Reacts to each authentication value by setting the sign-in prompt's visibility. When the value
 * differs from the view model's stored previous value, it also clears view model state and
 * rebuilds the tabs.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R

import kotlinx.coroutines.flow.FlowCollector

internal class AuthenticatedCollector(
    private val fragment: AirspaceMapFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The sign-in prompt shows only when the authenticationEnabled resource is true and the
        // user is unauthenticated.
        val showSignIn = fragment.resources.getBoolean(R.bool.authenticationEnabled) && !value
        fragment.viewModel.setLoginSignUpVisibility(show = showSignIn)
        // An unchanged value skips the state reset and tab rebuild.
        if (value == fragment.viewModel.previousAuth) {
            fragment.viewModel.previousAuth = value
            return
        }
        // Clear all states
        fragment.viewModel.clearState()
        fragment.tabAdapter.updateTabs(authenticated = value)
        fragment.viewModel.previousAuth = value
    }
}
