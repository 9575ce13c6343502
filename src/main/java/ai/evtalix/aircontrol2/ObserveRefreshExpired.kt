/*
 * Collects refresh-expiry events from the view model, logs out the listed accounts off the main
 * thread, and then navigates to the login screen.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.login.model.LogoutEventParams
import androidx.navigation.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Function to observe access refresh token expiry
 */
suspend fun MainActivity.observeRefreshExpired() {
    viewModel.refreshExpired.collect { event: SingleEvent<LogoutEventParams>? ->
        event ?: return@collect

        val params = event.contentIfNotHandled ?: return@collect

        // Log out every account and report whether any logout succeeded
        val result = withContext(Dispatchers.IO) {
            // map runs every logout before any checks the results, so all accounts are logged out
            // even after one succeeds.
            params.cognitoSubs.map {
                viewModel.logout(it, params.logoutSource)
            }.any { it }
        }

        // For example, two failed logouts return here without navigating.
        if (!result || params.skipNavigationCheck) {
            return@collect
        }

        findNavController(R.id.fragment).navigate(
            R.id.action_global_to_loginFragment
        )
    }
}
