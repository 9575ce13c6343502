/*
 * A reusable search text field for Compose whose text is controlled by the caller: it shows
 * `value` and reports each edit through `onValueChange`. Its colors come from the current text
 * style and the theme's surfaceVariant, and its keyboard Done action clears focus. Two previews
 * keep their own text state and render the field inside the app theme under different preview
 * annotations.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    singleLine: Boolean = true
) {
    // Remembered so the same FocusRequester survives recomposition while attached through the
    // modifier.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The cursor, typed text and label all take the ambient text style color, so they follow
    // whatever content color the enclosing theme provides.
    val cursorColor = LocalTextStyle.current.color
    val color = LocalTextStyle.current.color
    val backgroundColor = MaterialTheme.colorScheme.surfaceVariant

    // Focused and unfocused states share one container color and have transparent indicators, so
    // focus changes no line or background.
    val textFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = backgroundColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        unfocusedContainerColor = backgroundColor,
        cursorColor = cursorColor,
        focusedLabelColor = color
    )

    // The caller's modifier is applied before fillMaxWidth. If `onValueChange` does not write the
    // new text back into `value`, typing leaves the field unchanged.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
        textStyle = TextStyle(fontSize = 16.sp, color = cursorColor),
        label = { Text(label, color = color) },
        singleLine = singleLine,
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        colors = textFieldColors,
    )
}

@EvtalixPreview
@Composable
fun SearchFieldPreview() {
    // Remembered state lets typing in an interactive preview update the field.
    var search by remember { mutableStateOf("") }
    EvtalixTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            SearchField(
                value = search,
                onValueChange = { search = it },
                label = "Search for aircraft"
            )
        }
    }
}

@DarkPreview
@Composable
fun SearchFieldPreviewDark() {
    // Same state and content as the light preview; only the preview annotation differs.
    var search by remember { mutableStateOf("") }
    EvtalixTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            SearchField(
                value = search,
                onValueChange = { search = it },
                label = "Search for aircraft"
            )
        }
    }
}
