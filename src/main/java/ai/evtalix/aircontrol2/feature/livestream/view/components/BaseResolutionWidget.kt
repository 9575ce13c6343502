/*
 * Draws a resolution picker as a Compose column: an option selector filled from the resolutions'
 * labels, plus width and height fields that appear only for the Custom resolution. The widget
 * keeps no state. The caller owns the selection, the width and height text and the focus objects,
 * and gets every change through the callbacks.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.livestream.model.StreamResolution
import ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog.ResolutionInput
import ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog.SelectStreamOptionView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
fun BaseResolutionWidget(
    resolutions: List<StreamResolution>,
    resolution: StreamResolution?,
    onSelectResolution: (StreamResolution?) -> Unit,
    width: String?,
    height: String?,
    onWidthChange: (String) -> Unit,
    onHeightChange: (String) -> Unit,
    focusManager: FocusManager,
    widthFocusRequester: FocusRequester,
    heightFocusRequester: FocusRequester
) {


    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Options and the current selection both use toString labels, so a choice is mapped back
        // by comparing labels. A null resolution shows the empty-resolution placeholder instead.
        SelectStreamOptionView(
            title = stringResource(R.string.livestream_dialog_usb_resolution),
            options = resolutions.map { it.toString() },
            selected = resolution?.toString() ?: stringResource(R.string.empty_resolution),
            onSelect = {
                // Passes null when no resolution matches the chosen label
                onSelectResolution(resolutions.find { e -> e.toString() == it })
            }
        )

        // For any other selection, the caller still holds the width and height text, but the
        // fields are not drawn.
        if (resolution == StreamResolution.Custom) {
            // Null text is shown as an empty field. Next on width moves focus to height, and Done
            // on height clears focus, which ends the chain.
            ResolutionInput(
                label = stringResource(R.string.width),
                value = width ?: "",
                onValueChange = onWidthChange,
                imeAction = ImeAction.Next,
                onImeAction = { heightFocusRequester.requestFocus() },
                focusRequester = widthFocusRequester
            )

            ResolutionInput(
                label = stringResource(R.string.height),
                value = height ?: "",
                onValueChange = onHeightChange,
                imeAction = ImeAction.Done,
                onImeAction = { focusManager.clearFocus() },
                focusRequester = heightFocusRequester
            )
        }
    }
}
