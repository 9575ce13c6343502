/*
 * Renders the uploader top bar; its close action only sets the end-session dialog flag instead of
 * leaving.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Top app bar
@Suppress("AssignedValueIsNeverRead")
@Composable
private fun DJIUploaderViewLambda11(
    onBack: () -> Unit,
    isCheckingDuplicates: MutableState<Boolean>,
    showEndSessionDialog: MutableState<Boolean>,
) {
    // Reading the state here recomposes the bar whenever a duplicate check starts or ends.
    val buttonsEnabled = !isCheckingDuplicates.value
    UploaderTopAppBar(
        enabled = buttonsEnabled,
        onBack = onBack,
        onClose = { showEndSessionDialog.value = true },
    )
}
