/*
 * Collects soft-logout events from the view model, runs a soft logout with each event's params,
 * and opens the login screen when that logout reports success.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.login.model.SoftLogoutEventParams
import androidx.navigation.findNavController

/**
 * Function to observe soft logout events
 */
suspend fun MainActivity.observeSoftLogoutEvent() {
    viewModel.softLogoutEvent
        .collect { event: SingleEvent<SoftLogoutEventParams>? ->
            event ?: return@collect

            val params = event.contentIfNotHandled ?: return@collect

            // Unlike the refresh-expiry path, softLogout runs on the collector's own dispatcher.
            val result = viewModel.softLogout(params)

            if (result) {
                findNavController(R.id.fragment).navigate(
                    R.id.action_global_to_loginFragment
                )
            }
        }
}
