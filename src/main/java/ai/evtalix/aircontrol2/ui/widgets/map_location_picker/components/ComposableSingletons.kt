/*
 * Supplies two composable lambdas that draw LocationConfirmationPanel with fixed sample
 * coordinates and address text and do-nothing confirm and search callbacks. They serve as preview
 * content, and the two are identical.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.components

import androidx.compose.runtime.Composable

object ComposableSingletons {

    /**
     * Sample [LocationConfirmationPanel] with placeholder values.
     */
    internal val previewContent: @Composable () -> Unit = {
        LocationConfirmationPanel(
            subtitle = "12.345678, -98.765432",
            title = "12345 Address Way",
            onConfirm = {},
            onSearchAddress = {})
    }

    /**
     * Sample [LocationConfirmationPanel] with placeholder values.
     */
    internal val darkPreviewContent: @Composable () -> Unit = {
        LocationConfirmationPanel(
            subtitle = "12.345678, -98.765432",
            title = "12345 Address Way",
            onConfirm = {},
            onSearchAddress = {})
    }
}
