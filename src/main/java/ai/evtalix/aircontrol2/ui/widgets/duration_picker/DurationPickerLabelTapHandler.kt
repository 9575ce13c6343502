package ai.evtalix.aircontrol2.ui.widgets.duration_picker

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Detects long presses on the label and ignores them.
 */
private val DurationPickerLabelTapHandler: PointerInputEventHandler = PointerInputEventHandler {
    // The empty onLongPress makes long presses do nothing on the label.
    detectTapGestures(
            onLongPress = { },
    )
}
