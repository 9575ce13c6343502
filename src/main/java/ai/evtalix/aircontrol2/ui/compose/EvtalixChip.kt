/*
 * Draws a tag chip whose background is parsed from a hex string only when the chip is selected,
 * and otherwise uses the theme's filter color. The label and close icon get black or white, picked
 * from the background's luminance for contrast. Unparsable hex falls back to the theme color.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.util.ext.fromHex
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun EvtalixChip(hexColor: String?, text: String?, selected: Boolean,
              deletable: Boolean, onClick: () -> Unit) {
    val selectedColor = LocalAppColors.current.filterSelectedColor
    // Keyed on hexColor and selected, so the color is recomputed only when either changes.
    val containerColor = remember(hexColor, selected) { mutableStateOf(
        if (hexColor != null && selected) {
            try {
                Color.fromHex(hexColor)
            } catch (ex: Exception) {
                // an unparsable hex value falls back to the theme color
                selectedColor
            }
        } else selectedColor
    )}
    // Keyed on the resolved container color; luminance above 0.5 gives black, so a white
    // background (luminance 1.0) gets black text and icon.
    val textColor = remember(containerColor.value) { mutableStateOf(
        if(containerColor.value.luminance() > 0.5f) { Color.Black } else { Color.White }
    )}

    // The chip is always marked selected, so selectedContainerColor is what shows; the selected
    // parameter only decides which color that is.
    InputChip(
        selected = true,
        onClick = onClick,
        label = {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = text ?: "",
                    textAlign = TextAlign.Center,
                    color = textColor.value
                )
            }
        },
        trailingIcon = {
            if (deletable) {
                // The close icon appears only when deletable and shares the text color.
                Icon(
                    painter = painterResource(R.drawable.ic_close_24),
                    contentDescription = stringResource(R.string.delete_icon),
                    tint = textColor.value
                )
            }
        },
        colors = InputChipDefaults.inputChipColors().copy(selectedContainerColor = containerColor.value)
    )
}

@Preview
@Composable
fun EvtalixChipPreview() {
    EvtalixChip(hexColor = "#352261", text = "Tag 1", selected = true, deletable = false) {}
}

@Preview
@Composable
fun EvtalixChipDeletablePreview() {
    EvtalixChip(hexColor = "#db5858", text = "Tag 1", selected = true, deletable = true) {}
}

@Preview
@Composable
fun EvtalixChipNoColorPreview() {
    // A hex color is passed, but with selected false the chip shows the theme color.
    EvtalixChip(hexColor = "#352261", text = "Tag 1", selected = false, deletable = false) {}
}
