/*
 * Enumerates eight text slots whose names parallel the eight string fields of InstallDialogUI.
 */
package ai.evtalix.aircontrol2.feature.feature_loader.model

enum class InstallDialogTextComponent {
    POSITIVE_INSTALL,
    NEGATIVE_INSTALL,
    DIALOG_TITLE,
    UPDATE_AVAILABLE_MESSAGE,
    INSTALLING_MESSAGE,
    INSTALLED_MESSAGE,
    DOWNLOADING_MESSAGE,
    ERROR_MESSAGE
}
