/*
 * Composable for a labelled, number-keyboard text field whose keyboard action key calls back to
 * the caller, who can also focus it through the given FocusRequester.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The field is controlled: it keeps no text of its own and shows value, with null shown as empty,
 * so onValueChange must write the new text back into value for typing to appear.
 */
@Composable
fun ResolutionInput(
    label: String? = null,
    value: String?,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    onImeAction: () -> Unit,
    focusRequester: FocusRequester
) {
    // Only the IME action given on first composition is wired to onImeAction
    val keyboardActions =
        remember {
            // Next maps to onNext and Done to onDone; any other action, such as Search, gets a
            // KeyboardActions with no handler, so that key never calls onImeAction.
            mutableStateOf(
                if (imeAction == ImeAction.Next) KeyboardActions(onNext = { onImeAction() }) else
                    if (imeAction == ImeAction.Done) KeyboardActions(onDone = { onImeAction() })
                    else KeyboardActions()
            )
        }
    // Label and field stack left-aligned with 4 dp between them.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // With a null label only the field is drawn, and no gap is added.
        label?.let { Text(it) }
        // KeyboardType.Number only picks the soft keyboard layout; whatever text arrives is passed
        // to onValueChange unfiltered.
        OutlinedTextField(
            value = value ?: "",
            onValueChange = onValueChange,
            modifier = Modifier
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = imeAction
            ),
            keyboardActions = keyboardActions.value
        )
    }
}
