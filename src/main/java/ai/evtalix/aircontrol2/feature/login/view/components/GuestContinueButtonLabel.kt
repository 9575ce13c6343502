/*
 * Button-row label that shows the continue-without-signing-in string from resources.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.GuestContinueButtonLabel() {
    val continueWithoutSigningInString = stringResource(
        id = R.string.continue_without_signing_in,
    )

    // The colour is read from LocalAppColors at composition, so it follows whichever app colour
    // set the nearest provider supplies; the RowScope receiver only limits where the label can be
    // placed.
    Text(
        text = continueWithoutSigningInString,
        color = LocalAppColors.current.textButtonEnabled,
    )
}
