/*
 * Previews ProfileSelectView in the IDE tooling with three fixed sample profiles. They are passed
 * as a plain list with no state holder, so nothing changes after the first render.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.feature.account.model.ProfileItemUI
import ai.evtalix.aircontrol2.feature.account.model.ProfileLockState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ProfileSelectPreview() {
    // The samples cover distinct row states: the first is the current profile and is locked, the
    // second needs reauthentication, and the third is neither current, locked nor flagged.
    val previewProfiles = listOf(
        ProfileItemUI(
            cognitoSub = "sub1",
            profileId = 1L,
            email = "test@example.com",
            reauthenticationRequired = false,
            initials = "TE",
            lockState = ProfileLockState.Locked("", ""),
            isCurrent = true
        ),
        ProfileItemUI(
            cognitoSub = "sub2",
            profileId = 2L,
            email = "other@mail.example",
            reauthenticationRequired = true,
            initials = "QB",
            lockState = ProfileLockState.Unlocked,
            isCurrent = false
        ),
        ProfileItemUI(
            cognitoSub = "sub3",
            profileId = 3L,
            email = "third@mail.example",
            reauthenticationRequired = false,
            initials = "RB",
            lockState = ProfileLockState.Unlocked,
            isCurrent = false
        )
    )
    // Each callback is an empty lambda, so close, add, select and logout taps in an interactive
    // preview have no effect.
    ProfileSelectView(
        profiles = previewProfiles,
        onClose = {},
        onAddAccount = {},
        onSelectProfile = {},
        onLogout = {}
    )
}
