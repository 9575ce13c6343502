package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type

/**
 * How the LAANC type dialog was closed: by choosing a type, or by cancelling.
 */
enum class LaancDialogDismissAction {
    BUTTON_CHOICE,
    CANCEL
}
