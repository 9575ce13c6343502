package ai.evtalix.aircontrol2.feature.flight_session.view.select_output_dialog.model

/**
 * How the output folder dialog was closed.
 */
enum class SelectOutputDialogActions {
    USE_EXISTING,
    NEW,
    CANCELLED,
    DISMISSED,
}
