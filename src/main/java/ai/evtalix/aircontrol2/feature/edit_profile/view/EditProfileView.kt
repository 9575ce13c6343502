/*
 * Renders the edit-profile screen with Jetpack Compose and connects it to EditProfileViewModel.
 * EditProfileView collects three view model flows and hands plain values plus callbacks to
 * Content, so Content can be drawn without a view model. User actions travel up as
 * EditProfileInputEvent values. The view model answers with one-shot EditProfileEffect values in
 * state.eventEffect, which Content turns into snackbars, the unsaved-changes dialog, field error
 * highlights, a browser intent or EditProfileNavEvent calls to the caller. The smaller composables
 * are shared text and link styles and light and dark previews.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.edit_profile.EditProfileNavEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileEffect
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileError
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileInputEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileState
import ai.evtalix.aircontrol2.feature.edit_profile.model.ProfileFormField
import ai.evtalix.aircontrol2.feature.edit_profile.view.components.EditProfileGroupContainer
import ai.evtalix.aircontrol2.feature.mission.components.ExtendedFab
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.ui.compose.EvtalixAlertDialog
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import de.palm.composestateevents.NavigationEventEffect

import kotlinx.coroutines.launch

@Composable
fun EditProfileView(
    onEditProfileNavEvent: (EditProfileNavEvent) -> Unit = {},
    viewModel: EditProfileViewModel
) {
    // Each collectAsState recomposes the screen whenever its flow emits, so state, passcode
    // presence and connectivity update independently.
    val editProfileState by viewModel.editProfileState.collectAsState()
    val hasPasscode by viewModel.hasPasscode.collectAsState()
    val networkConnected by viewModel.networkConnected.collectAsState()

    // Only plain values and lambdas cross this boundary, so Content never reads the view model
    // directly.
    Content(
        hasPasscode = hasPasscode,
        state = editProfileState,
        networkConnected = networkConnected,
        onConsumeEffect = viewModel::onConsumeEffect,
        onEditProfileInputEvent = viewModel::onEditProfileInputEvent,
        onEditProfileNavEvent = onEditProfileNavEvent
    )
}

@Composable
internal fun Content(
    state: EditProfileState,
    hasPasscode: Boolean,
    networkConnected: Boolean,
    onConsumeEffect: () -> Unit = {},
    onEditProfileInputEvent: (EditProfileInputEvent) -> Unit = {},
    onEditProfileNavEvent: (EditProfileNavEvent) -> Unit = {},
) {
    // The system back gesture is routed into BackInput, like the scaffold's onBack, so the view
    // model decides between leaving and raising ShowUnsavedChanges.
    BackHandler(enabled = true) {
        onEditProfileInputEvent(EditProfileInputEvent.BackInput)
    }

    // rememberSaveable keeps the open dialog and the highlighted fields across configuration
    // changes. errorFields is purely local UI state: FormError replaces it, ClearFormErrors
    // empties it, and onClearErrors removes one field at a time.
    var showUnsavedChangesDialog by rememberSaveable { mutableStateOf(false) }
    // Track fields with validation errors to show error UI
    var errorFields by rememberSaveable { mutableStateOf<List<ProfileFormField>>(emptyList()) }
    // Plain remember is used here, so any queued snackbar is lost when the activity is recreated.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Each effect is acted on once, then onConsumeEffect is called so the view model can clear it
    // and a recomposition does not repeat the action.
    NavigationEventEffect(state.eventEffect, onConsumeEffect) { navAction ->
        when (navAction) {
            EditProfileEffect.SuccessSaving -> {
                // Showing a snackbar suspends, so it runs in the composition's coroutine scope,
                // which is cancelled when the screen leaves composition.
                scope.launch(block = showSavedSnackbar(snackbarHostState, context))
            }

            is EditProfileEffect.NetworkError -> {
                // This when is used as an expression, so it must cover every EditProfileError
                // case. Adding a new error value will not compile until it gets a message here.
                val message = when (navAction.error) {
                    EditProfileError.INTERNET_REQUIRED -> context.getString(R.string.no_internet_connection)
                    EditProfileError.UNKNOWN_ERROR -> context.getString(R.string.unable_to_save_changes)
                    EditProfileError.FETCH_PROFILE_FAILED -> context.getString(R.string.unable_to_fetch_profile)
                }
                scope.launch(block = showMessageSnackbar(snackbarHostState, message))
            }

            // This only raises the flag; the dialog itself is drawn by the block further down on
            // the next recomposition.
            EditProfileEffect.ShowUnsavedChanges -> showUnsavedChangesDialog =
                true

            EditProfileEffect.NavigateBack -> onEditProfileNavEvent(EditProfileNavEvent.Back)
            is EditProfileEffect.OpenWebUrl -> {
                // ACTION_VIEW with the parsed URI lets whichever installed app handles that URI
                // open the link.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navAction.url))
                context.startActivity(intent)
            }

            is EditProfileEffect.FormError -> {
                // The new list replaces the old one rather than merging with it, so fields missing
                // from the latest FormError lose their highlight.
                errorFields = navAction.invalidFields
            }

            EditProfileEffect.ClearFormErrors -> {
                errorFields = emptyList()
            }

            is EditProfileEffect.ShowChangePassword -> {
                onEditProfileNavEvent(
                    EditProfileNavEvent.ToChangePassword(
                        navAction.email,
                        navAction.cognitoHostInfo
                    )
                )
            }

            is EditProfileEffect.ShowDiablePasscode -> {
                onEditProfileNavEvent(
                    EditProfileNavEvent.ToDisablePasscode(navAction.cognitoSub)
                )
            }

            is EditProfileEffect.ShowUpdatePasscode -> {
                onEditProfileNavEvent(
                    EditProfileNavEvent.ToUpdatePasscode(navAction.cognitoSub)
                )
            }
        }
    }

    // Unsaved changes dialog
    if (showUnsavedChangesDialog) {
        // Confirming sends EditProfileNavEvent.Back straight to the caller without going through
        // the view model, so pending edits are dropped and the flag is not reset. Dismissing only
        // closes the dialog.
        EvtalixAlertDialog(
            onDismissRequest = { showUnsavedChangesDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onEditProfileNavEvent(EditProfileNavEvent.Back)
                    }
                ) {
                    UnsavedChangesLeaveLabel()
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showUnsavedChangesDialog = false
                    }
                ) {
                    UnsavedChangesStayLabel()
                }
            },
            title = {
                UnsavedChangesTitle()
            },
            text = {
                UnsavedChangesText()
            }
        )
    }

    // The empty onDismissRequest means neither back nor an outside tap can close this dialog,
    // which blocks the form until loading and saving are both false.
    if (state.isLoading || state.isSaving) {
        Dialog(onDismissRequest = {}) {
            LoadingIndicatorContent()
        }
    }

    val scrollState = rememberScrollState()
    // The scaffold's back arrow sends BackInput just as the BackHandler above does, so both routes
    // reach the same view model decision. The floating button always sends SaveChanges; validation
    // is left to the view model.
    EvtalixScaffoldWithNavigation(
        title = stringResource(R.string.edit_profile),
        floatingActionButton = {
            ExtendedFab(
                containerColor = LocalAppColors.current.buttonBlackColor,
                icon = { FabIconContent() },
                text = { FabLabelContent() },
                onClick = { onEditProfileInputEvent(EditProfileInputEvent.SaveChanges) }
            )
        },
        onNavigateBack = {
            onEditProfileInputEvent(EditProfileInputEvent.BackInput)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // Modifier order matters here: imePadding comes before verticalScroll, so the keyboard
            // shrinks the scrollable area rather than covering the focused field.
            Column(
                modifier = Modifier
                    .imePadding()
                    .padding(vertical = 8.dp)
                    .verticalScroll(scrollState)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                EditProfileGroupContainer {
                    // onClearErrors removes only the given field from errorFields, so the other
                    // highlights stay until the next FormError or ClearFormErrors.
                    EditProfileGroupOneContent(
                        state,
                        onEditProfileInputEvent,
                        errorFields,
                        onClearErrors = { field -> errorFields = errorFields - field }
                    )
                }

                // Change password is shown only while networkConnected is true; offline, the link
                // is not drawn at all.
                if (networkConnected) {
                    ProfileLinkButton(stringResource(R.string.change_password)) {
                        onEditProfileInputEvent(EditProfileInputEvent.ChangePassword)
                    }
                }

                // Exactly one passcode link is drawn: turn off when a passcode exists, otherwise
                // set one.
                if (hasPasscode) {
                    ProfileLinkButton(stringResource(R.string.turn_off_passcode)) {
                        onEditProfileInputEvent(EditProfileInputEvent.DisablePasscode)
                    }
                } else
                    ProfileLinkButton(stringResource(R.string.set_profile_passcode)) {
                        onEditProfileInputEvent(EditProfileInputEvent.UpdatePasscode)
                    }

                EditProfileGroupContainer {
                    // Group two receives errorFields for display but no clear callback, so its
                    // highlights change only through the effects.
                    EditProfileGroupTwoContent(
                        state = state,
                        onEditProfileInputEvent = onEditProfileInputEvent,
                        onEditProfileNavEvent = onEditProfileNavEvent,
                        errorFields = errorFields
                    )
                }

                // Adds 64 dp of empty space below the last item, so the end of the scrolling
                // column is not flush with the bottom edge.
                Spacer(modifier = Modifier.height(64.dp))
            }
        }
    }
}

/**
 * Bold headlineSmall text that takes its color from the surrounding LocalTextStyle, so it follows
 * whatever text color the caller has set.
 */
@Composable
fun ProfileHeaderText(
    text: String,
    modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = FontWeight.Bold,
        color = LocalTextStyle.current.color,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
fun ProfileDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    // Uses onSurface at 70% alpha to give descriptions a lighter look than the main text; the
    // style can be overridden by the caller.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        style = style
    )
}

@Composable
fun ProfileLinkButton(text: String, onClick: () -> Unit ={}) {
    TextButton(onClick = onClick) {
        Text(
            text = text,
            color = LocalAppColors.current.textButtonEnabled,
        )
    }
}

/**
 * The light and dark previews wrap their preview content in EvtalixTheme with darkTheme set to
 * false and true, so both color schemes can be checked side by side.
 */
@Preview(showBackground = true)
@Composable
private fun EditProfileScreenPreview() {
    EvtalixTheme(darkTheme = false) {
        EditProfileScreenPreviewContent()
    }
}

@Preview(showBackground = true)
@Composable
private fun EditProfileScreenPreviewDark() {
    EvtalixTheme(darkTheme = true) {
        EditProfileScreenPreviewDarkContent()
    }
}
