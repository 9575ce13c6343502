/*
 * Shows a Material 3 modal bottom sheet whose visibility the caller controls. The sheet exists
 * only while show is true. A swipe, a scrim tap or the content's own close callback all report
 * false through onShowChanged, so the sheet closes only when the caller updates show.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Showing bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    show: Boolean,
    onShowChanged: (Boolean) -> Unit,
    content: @Composable (onDismissRequest: (Unit) -> Unit) -> Unit
) {
    // Remembered outside the if, so one state object is kept across show toggles.
    val sheetState = rememberModalBottomSheetState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (show) {
            ModalBottomSheet(
                onDismissRequest = { onShowChanged(false) },
                sheetState = sheetState,
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                // The close lambda ignores its Unit argument and closes the sheet the same way a
                // system dismissal does.
                content { onShowChanged(false) }
            }
        }
    }
}
