/*
 * Defines a themed wrapper around the Material3 Button that fills the available width at a fixed
 * height, plus four previews. Colors default to values read from LocalAppColors, so they follow
 * whichever EvtalixTheme encloses the call. The previews show the enabled and disabled states,
 * once with EvtalixTheme(false) and once with the theme's default argument.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The enabled colors can be overridden by callers. The disabled colors are always taken from
 * LocalAppColors.
 */
@Composable
fun EvtalixButton(
    modifier: Modifier = Modifier,
    containerColor: Color = LocalAppColors.current.textButtonEnabled,
    contentColor: Color = LocalAppColors.current.onTextButtonEnabled,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = LocalAppColors.current.buttonDisabled,
        disabledContentColor = LocalAppColors.current.buttonTextDisabled
    )

    // The caller's modifier is applied first, then the fixed sizing. Because padding comes before
    // height, the 60dp height applies inside the 16dp inset, so the button takes 60 + 2×16 = 92dp
    // of vertical space.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(60.dp),
        enabled = enabled,
        colors = colors,
        content = content
    )
}

@Preview(apiLevel = 33)
@Composable
fun EvtalixButtonNormalState() {
    EvtalixTheme(false) {
        EvtalixButton(onClick = {}) {
            Text(
                text = "OK",
                fontSize = 28.sp
            )
        }
    }
}

@Preview(apiLevel = 33)
@Composable
fun EvtalixButtonDisabledState() {
    EvtalixTheme(false) {
        // Passing enabled = false makes Button use the disabledContainerColor and
        // disabledContentColor set above.
        EvtalixButton(onClick = {}, enabled = false) {
            Text(
                text = "OK",
                fontSize = 28.sp
            )
        }
    }
}

@Preview(apiLevel = 33)
@Composable
fun EvtalixButtonNormalStateDark() {
    EvtalixTheme {
        EvtalixButton(onClick = {}) {
            Text(
                text = "OK",
                fontSize = 28.sp
            )
        }
    }
}

@Preview(apiLevel = 33)
@Composable
fun EvtalixButtonDisabledStateDark() {
    EvtalixTheme {
        EvtalixButton(onClick = {}, enabled = false) {
            Text(
                text = "OK",
                fontSize = 28.sp
            )
        }
    }
}
