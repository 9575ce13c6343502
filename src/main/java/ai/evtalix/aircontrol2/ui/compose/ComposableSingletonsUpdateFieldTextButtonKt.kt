package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsUpdateFieldTextButtonKt {
    /**
     * Fixed label and no-op click; both properties render the same button.
     */
    internal val lambda_1: @Composable () -> Unit = {
        UpdateFieldTextButton(
            label = "Update Field",
            onClick = {},
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        UpdateFieldTextButton(
            label = "Update Field",
            onClick = {},
        )
    }
}
