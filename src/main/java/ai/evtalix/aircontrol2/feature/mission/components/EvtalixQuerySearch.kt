/*
 * Renders a single-line search field whose text is owned by the caller: it shows `query` and
 * reports each edit through `onQueryChanged`, so the field only changes when the caller feeds back
 * a new value. A clear button appears while the query is non-empty. The keyboard's done action
 * hides the keyboard before calling `onDone`.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * A `hintRes` of -1 means no hint resource is given, so the placeholder text stays empty instead
 * of calling `stringResource`.
 */
@Composable
fun EvtalixQuerySearch(
    modifier: Modifier = Modifier,
    query: String,
    @StringRes hintRes: Int = -1,
    onDone: () -> Unit = {},
    onQueryChanged: (String) -> Unit
) {
    // The controller can be null, which is why it is hidden with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    var hasFocus by remember { mutableStateOf(false) }

    EvtalixSimpleTextField(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                hasFocus = focusState.isFocused
            },
        placeholder = if (hintRes != -1) stringResource(id = hintRes) else "",

        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing goes through `onQueryChanged`, so the caller's empty query also hides
                // this button on the next recomposition.
                ClearButton { onQueryChanged("") }
            }
        },

        singleLine = true,
        value = query,
        onValueChange = onQueryChanged,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Default
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                onDone()
            }
        )
    )
}

/**
 * The localized content description gives the trailing icon an accessible label.
 */
@Composable
private fun ClearButton(
    onClick: () -> Unit
) {
    TrailingCancelIconView(
        onClick = onClick,
        contentDescription = stringResource(R.string.clear_text)
    )
}
