/*
 * Button-row label showing the register-here string in the current theme's enabled text-button
 * colour from LocalAppColors.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.RegisterAccountLinkLabel() {
    // Resolved at composition, so the text follows the current locale.
    val registerHereString = stringResource(id = R.string.register_here)

    Text(
        text = registerHereString,
        color = LocalAppColors.current.textButtonEnabled,
    )
}
