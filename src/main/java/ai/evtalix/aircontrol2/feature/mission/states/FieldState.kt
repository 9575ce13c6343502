/*
 * Holds Compose state for one text input. Its text, focus flags and an outside error message sit
 * in mutableStateOf holders, so UI that reads them recomposes when they change. Subclasses supply
 * the validity rule and a string resource for the local error. getError prefers the outside
 * message and falls back to that resource.
 */
package ai.evtalix.aircontrol2.feature.mission.states

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

abstract class FieldState(
    initText: String = ""
) {
    open val errorMsg: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    open val textFieldValueState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(initText))
    open val text get() = textFieldValueState.value.text

    private val isFocusedState = mutableStateOf(false)
    open var isFocused
        get() = isFocusedState.value
        set(value) {
            isFocusedState.value = value
        }
    private val isFocusedDirtyState = mutableStateOf(false)
    open var isFocusedDirty: Boolean
        get() = isFocusedDirtyState.value
        set(value) {
            isFocusedDirtyState.value = value
        }

    private val isInputDirtyState = mutableStateOf(false)
    open var isInputDirty: Boolean
        get() = isInputDirtyState.value
        set(value) {
            isInputDirtyState.value = value
        }

    abstract fun isFieldValid(): Boolean
    @StringRes abstract fun localError(): Int

    /**
     * An error shows in two cases: non-blank text fails validation after focus has changed at
     * least once, or an outside message is set. Blank text never triggers the local error.
     */
    open fun isShowingErrorState(): Boolean = (!isFieldValid() && isFocusedDirty && text.isNotBlank()) || errorMsg.value.text.isNotBlank()
    open fun isShowingErrorMsg(): Boolean = isShowingErrorState() && isFocusedDirty

    open fun resetFocus() {
        isFocusedDirty = false
        isInputDirty = false
    }

    open fun onFocusChange(focused: Boolean) {
        isFocused = focused
        isFocusedDirty = true
    }

    open fun getError(context: Context): String = if(isShowingErrorState()) {
        errorMsg.value.text.ifBlank { context.getString(localError()) }
    } else ""

    open fun setError(error: String = "") {
        errorMsg.value = TextFieldValue(error)
        // A non-blank error keeps isFocusedDirty only while the field has focus. On an unfocused
        // field, the error state shows but isShowingErrorMsg stays false until focus changes. An
        // empty error clears the dirty flag.
        isFocusedDirty = if(error.isNotBlank()) isFocused else false
    }

    open fun clearError() {
        setError()
    }
}
