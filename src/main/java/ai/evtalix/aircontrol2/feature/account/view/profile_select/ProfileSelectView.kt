/*
 * Compose UI for picking one of the saved account profiles. ProfileSelectScreen collects three
 * flows from ProfileSelectViewModel: the profile list, a one-shot navigation event and a loading
 * flag. It turns each event into a caller callback or into the clear-biometrics dialog. Taps on
 * the list go back either to the view model or to the caller. Adding an account first asks the
 * view model with the biometrics check on; when the view model answers with
 * ShowClearBiometricDialog, confirming the dialog repeats the request with the check off.
 * ProfileSelectView draws the list, and the two previews feed it sample data.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.ProfileItemUI
import ai.evtalix.aircontrol2.feature.account.model.ProfileLockState
import ai.evtalix.aircontrol2.feature.account.model.SelectProfileEvent
import ai.evtalix.aircontrol2.feature.account.view.components.ClearBiometricsDialog
import ai.evtalix.aircontrol2.feature.account.view.components.MultiProfileContainer
import ai.evtalix.aircontrol2.feature.account.view.components.ProfileOptionContainer
import ai.evtalix.aircontrol2.feature.account.view.components.ProfilePrefixItem
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import de.palm.composestateevents.NavigationEventEffect

/**
 * isCloseDisabled is used only as the isLogin flag when an unlocked profile is selected.
 */
@Composable
fun ProfileSelectScreen(
    isCloseDisabled: Boolean,
    onClose: () -> Unit,
    onLogout: (ProfileItemUI) -> Unit,
    onAddAccount: (username: String) -> Unit,
    onAirspace: () -> Unit,
    onLockedProfile: (ProfileItemUI) -> Unit,
    viewModel: ProfileSelectViewModel,
) {
    // Held with remember, so it lasts across recompositions. Only a ShowClearBiometricDialog event
    // sets it to true, and only the dialog's onDismiss sets it back to false.
    var showBiometricDialog by remember { mutableStateOf(false) }
    val profiles by viewModel.allProfiles.collectAsState()
    val eventsConsumer by viewModel.profileSelectEvents.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // The empty onDismissRequest means back presses and outside taps cannot close the spinner. It
    // goes away only when the view model's isLoading becomes false.
    if (isLoading) {
        Dialog(
            onDismissRequest = {},
            content = { CircularProgressIndicator() },
        )
    }
    // The effect runs the handler for the current event and then reports it through onConsumed.
    // This way the view model can clear the event, so a recomposition does not repeat the same
    // navigation.
    NavigationEventEffect(
        event = eventsConsumer,
        onConsumed = viewModel::onConsumedProfileSelectEvent,
    ) { event ->
        when (event) {
            SelectProfileEvent.NavToAirspace -> onAirspace()
            SelectProfileEvent.CloseSheet -> onClose()
            is SelectProfileEvent.NavToLogin -> {
                // A NavToLogin without an email still opens the add-account flow, but with an
                // empty username instead of null.
                onAddAccount(event.email ?: "")
            }

            SelectProfileEvent.ShowClearBiometricDialog -> {
                showBiometricDialog = true
            }
        }
    }

    if (showBiometricDialog) {
        // Confirming calls onAddAccount again with checkBiometrics = false. This skips the check
        // whose result produced this dialog.
        ClearBiometricsDialog(
            onConfirm = {
                viewModel.onAddAccount(checkBiometrics = false)
            },
            onDismiss = {
                showBiometricDialog = false
            },
        )
    }

    ProfileSelectView(
        profiles = profiles,
        onClose = onClose,
        onAddAccount = { viewModel.onAddAccount(checkBiometrics = true) },
        onLogout = onLogout,
        onSelectProfile = { profile ->
            when (profile.lockState) {
                is ProfileLockState.Locked -> onLockedProfile(profile)
                // Locked profiles never reach the view model from here; they go to
                // onLockedProfile. Only unlocked ones are selected directly, by cognitoSub and
                // email.
                ProfileLockState.Unlocked -> {
                    viewModel.selectProfile(
                        isLogin = isCloseDisabled,
                        cognitoSub = profile.cognitoSub,
                        email = profile.email,
                    )
                }
            }
        },
    )
}

@Composable
fun ProfileSelectView(
    profiles: List<ProfileItemUI>,
    onClose: () -> Unit,
    onAddAccount: () -> Unit,
    onLogout: (ProfileItemUI) -> Unit,
    onSelectProfile: (ProfileItemUI) -> Unit,
) {
    // Title and close label come from string resources. The close action is handed straight to the
    // container, so the caller's onClose runs without going through the view model.
    MultiProfileContainer(
        title = stringResource(R.string.profiles),
        closeContentDescription = stringResource(R.string.close),
        onClose = onClose,
    ) {
        // One row per profile in list order, then a single add row. The add row is present even
        // when profiles is empty.
        LazyColumn {
            // Each lambda captures its own profile, so a row's logout or select callback always
            // refers to that row's item.
            items(profiles) { profile ->
                ProfileItem(
                    profile = profile,
                    onLogout = { onLogout(profile) },
                    onSelectProfile = { onSelectProfile(profile) },
                )
            }
            item {
                AddProfile(
                    onClick = onAddAccount,
                )
            }
        }
    }
}

@Composable
fun ProfileItem(
    profile: ProfileItemUI,
    onSelectProfile: () -> Unit,
    onLogout: () -> Unit,
) {
    // The whole row is clickable and selects the profile. The close icon inside it has its own
    // onClick, which triggers logout instead.
    ProfileOptionContainer(onClick = onSelectProfile) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The email is the leading content and the close button is the trailing content.
            // SpaceBetween pushes them to opposite ends of the row.
            ProfilePrefixItem(
                { Text(text = profile.email) },
                {
                    IconButton(onClick = onLogout) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
            )
        }
    }
}

@Composable
fun AddProfile(
    onClick: () -> Unit,
) {
    // The add row shows only a plus icon with no text or content description. It reuses the same
    // container as a profile row.
    ProfileOptionContainer(
        onClick = onClick,
        content = { Icon(Icons.Default.Add, contentDescription = null) },
    )
}

/**
 * Sample data with two profiles: the current one, which is unlocked, and a second one locked with
 * empty hash and salt. This shows both lock states side by side; all callbacks do nothing.
 */
@AllPreviews
@Composable
fun ProfileSelectViewPreview() = EvtalixTheme {
    ProfileSelectView(
        profiles = listOf(
            ProfileItemUI(
                cognitoSub = "",
                email = "user@example.com",
                isCurrent = true,
                initials = "user@example.com",
                profileId = 0L,
                reauthenticationRequired = false,
                lockState = ProfileLockState.Unlocked,
            ),
            ProfileItemUI(
                cognitoSub = "",
                email = "user2@example.com",
                isCurrent = false,
                initials = "user2@example.com",
                profileId = 0L,
                reauthenticationRequired = false,
                lockState = ProfileLockState.Locked(passcodeHash = "", passcodeSalt = ""),
            ),
        ),
        onClose = {},
        onAddAccount = {},
        onLogout = {},
        onSelectProfile = {},
    )
}

/**
 * Uses the same sample profiles and empty callbacks as the first preview, inside the same theme
 * wrapper.
 */
@AllPreviews
@Composable
fun ProfileSelectViewPreviewDark() = EvtalixTheme {
    ProfileSelectView(
        profiles = listOf(
            ProfileItemUI(
                cognitoSub = "",
                email = "user@example.com",
                isCurrent = true,
                initials = "user@example.com",
                profileId = 0L,
                reauthenticationRequired = false,
                lockState = ProfileLockState.Unlocked,
            ),
            ProfileItemUI(
                cognitoSub = "",
                email = "user2@example.com",
                isCurrent = false,
                initials = "user2@example.com",
                profileId = 0L,
                reauthenticationRequired = false,
                lockState = ProfileLockState.Locked(passcodeHash = "", passcodeSalt = ""),
            ),
        ),
        onClose = {},
        onAddAccount = {},
        onLogout = {},
        onSelectProfile = {},
    )
}
