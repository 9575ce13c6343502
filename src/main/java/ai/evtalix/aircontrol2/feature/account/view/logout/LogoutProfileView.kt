/*
 * Compose UI for logging out of one profile: LogoutProfileScreen gets a view model from Hilt and
 * builds a logout callback, and the stateless LogoutProfileView shows the email as the title of a
 * container with a single logout option. That callback asks the model to log out the given
 * cognitoSub and then calls onClose. The previews render only the stateless view, with no-op
 * callbacks, so they need no view model.
 */
package ai.evtalix.aircontrol2.feature.account.view.logout

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.view.components.MultiProfileContainer
import ai.evtalix.aircontrol2.feature.account.view.components.ProfileOptionContainer
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun LogoutProfileScreen(
    cognitoSub: String,
    email: String,
    onClose: () -> Unit,
    model : LogoutProfileViewModel = hiltViewModel()
) {
    // Keyed on all three captured values, so the same lambda instance is reused across
    // recompositions and is replaced only when one of them changes.
    val onLogout = remember(cognitoSub, model, onClose) { {
        model.logoutProfile(cognitoSub = cognitoSub)
        onClose()
    }}

    LogoutProfileView(
        email = email,
        onLogout = onLogout,
        onClose = onClose
    )
}

@Composable
fun LogoutProfileView(
    email: String,
    onLogout: () -> Unit,
    onClose: () -> Unit
) {
    // Resolved here because stringResource can only be called from composable code.
    val contentDescription = stringResource(R.string.close)
    MultiProfileContainer(
        title = email,
        closeContentDescription = contentDescription,
        onClose = onClose
    ) {
        ProfileOptionContainer(onLogout) {
            Text(text = "Logout of profile")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LogoutProfileViewPreview() {
    EvtalixTheme {
        LogoutProfileView(
            email = "profile@anywhere.example",
            onLogout = {},
            onClose = {}
        )
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true
)
@Composable
fun LogoutProfileViewPreviewDark() {
    EvtalixTheme {
        LogoutProfileView(
            email = "profile@anywhere.example",
            onLogout = {},
            onClose = {}
        )
    }
}
