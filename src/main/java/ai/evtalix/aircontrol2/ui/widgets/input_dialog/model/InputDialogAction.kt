package ai.evtalix.aircontrol2.ui.widgets.input_dialog.model

/**
 * Which button closed the input dialog.
 */
enum class InputDialogAction {
    SAVE,
    CANCEL
}
