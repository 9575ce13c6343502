package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Register account composable containing help text and a register button.
 * Accepts a param for callback that the register button should execute when clicked.
 */
@Composable
fun RegisterAccount(onRegister: () -> Unit) {
    // Full width lets CenterHorizontally center both texts across the parent; a wrapping Column
    // would only center them against each other.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Colors come from resources, not the theme, so they stay fixed under EvtalixTheme.
        Text(
            stringResource(id = R.string.don_t_have_an_account),
            color = colorResource(R.color.text_color_primary_dark)
        )

        // Each tap calls the caller's callback directly, with nothing guarding against repeats, so
        // quick double taps reach onRegister twice.
        TextButton(onClick = onRegister) {
            Text(
                stringResource(R.string.register),
                color = colorResource(R.color.orange)
            )
        }
    }
}

// sample preview of the RegisterAccount composable
@Preview(showBackground = true)
@Composable
fun RegisterAccountPreview() {
    EvtalixTheme {
        // An empty callback lets the preview render, and taps do nothing.
        RegisterAccount {}
    }
}
