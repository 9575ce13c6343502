/*
 * Builds a suspend block that, once launched, shows the localized profile-saved text as a
 * snackbar, resolving the string from context only when the block runs.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import ai.evtalix.aircontrol2.R

import kotlinx.coroutines.CoroutineScope

fun showSavedSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context
): suspend CoroutineScope.() -> Unit =
    { snackbarHostState.showSnackbar(context.getString(R.string.profile_saved_successfully)) }
