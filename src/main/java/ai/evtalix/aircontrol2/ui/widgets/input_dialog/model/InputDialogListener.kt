package ai.evtalix.aircontrol2.ui.widgets.input_dialog.model

interface InputDialogListener {
    /**
     * Called with the button's action and the text in the field when it was pressed.
     */
    fun onDismiss(action: InputDialogAction, text: String)
}
