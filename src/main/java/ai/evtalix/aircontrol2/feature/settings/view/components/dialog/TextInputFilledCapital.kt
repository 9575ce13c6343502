/*
 * Wraps a Material 3 filled TextField with a fixed label, word capitalization and, by default, a
 * single line. The caller owns the text state.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization

/**
 * A full-width filled text field whose keyboard starts each word with a capital letter.
 */
@Composable
fun TextInputFilledCapital(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
) {
    // fillMaxWidth is chained after the caller's modifier, so the field always takes the full
    // width. Capitalization is only a keyboard hint and never rewrites the value.
    TextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = modifier.fillMaxWidth(),
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
    )
}
