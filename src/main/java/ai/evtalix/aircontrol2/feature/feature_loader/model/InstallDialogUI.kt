/*
 * Bundles eight required strings: a title, two button texts and five messages; as a data class it
 * compares by all of them.
 */
package ai.evtalix.aircontrol2.feature.feature_loader.model

data class InstallDialogUI(
    val dialogTitle: String,
    val negativeInstallText: String,
    val positiveInstallText: String,
    val updateAvailableMessage: String,
    val installingMessage: String,
    val installedMessage: String,
    val downloadingMessage: String,
    val errorMessage: String,
)
