/*
 * Builds a suspend block that, when launched in a coroutine, shows the given message in the
 * snackbar host.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

fun showMessageSnackbar(
    snackbarHostState: SnackbarHostState,
    message: String
): suspend CoroutineScope.() -> Unit =
    { snackbarHostState.showSnackbar(message) }
