/*
 * Holds two identical composable blocks, each drawing an UpdateFieldTextButton labelled "Update
 * Field" whose click does nothing.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsUpdateFieldTextButtonKt {
    internal val updateFieldButton: @Composable () -> Unit = {
        UpdateFieldTextButton(
            label = "Update Field",
            onClick = {},
        )
    }

    /**
     * Renders the same content as the value above, but as a separate instance.
     */
    internal val secondUpdateFieldButton: @Composable () -> Unit = {
        UpdateFieldTextButton(
            label = "Update Field",
            onClick = {},
        )
    }
}
