// Stands in for com.dokar.sheets (compose-sheets, Compose bottom sheets), which no registry here
// serves. Written from the callers in feature/mission: the sheet is shown in a dialog window while
// its state is visible, slides in and out with the state, and collapses on a tap outside it, on
// back, or when dragged down.

package com.dokar.sheets

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import kotlinx.coroutines.launch

/**
 * Settings of the dialog window a [BottomSheet] is shown in.
 *
 * @param dialogWindowSoftInputMode a WindowManager.LayoutParams.SOFT_INPUT_* value for the window.
 */
class DialogSheetBehaviors(
    val dialogWindowSoftInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
)

/**
 * A modal bottom sheet holding [content], shown while [state] is visible.
 *
 * @param modifier applied to the sheet itself.
 * @param maxDimAmount opacity of the black dim behind a fully expanded sheet.
 */
@Composable
fun BottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    maxDimAmount: Float = 0.45f,
    behaviors: DialogSheetBehaviors = DialogSheetBehaviors(),
    content: @Composable () -> Unit
) {
    if (!state.visible) return
    val scope = rememberCoroutineScope()
    Dialog(
        onDismissRequest = { scope.launch { state.collapse() } },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The window's own dim is turned off; the sheet draws maxDimAmount itself.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        SideEffect {
            window?.setDimAmount(0f)
            window?.setSoftInputMode(behaviors.dialogWindowSoftInputMode)
        }
        var sheetHeight by remember { mutableIntStateOf(0) }
        val dragState = rememberDraggableState { delta ->
            if (sheetHeight > 0) scope.launch { state.dragBy(delta / sheetHeight) }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // Siblings are hit-tested top first, so a tap on the sheet never reaches this layer.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = state.dragProgress.coerceIn(0f, 1f) }
                    .background(Color.Black.copy(alpha = maxDimAmount))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { scope.launch { state.collapse() } }
            )
            Surface(
                modifier = modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .onSizeChanged { sheetHeight = it.height }
                    // Dragging is measured before the slide is applied, so moving the sheet does
                    // not change the positions the drag reads.
                    .draggable(
                        state = dragState,
                        orientation = Orientation.Vertical,
                        onDragStopped = { velocity ->
                            if (sheetHeight > 0) state.settle(velocity / sheetHeight)
                        }
                    )
                    .graphicsLayer { translationY = (1f - state.dragProgress) * size.height },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = backgroundColor
            ) {
                content()
            }
        }
    }
}
