/*
 * Outcome of adding a background directory: success, or the directory was already added.
 */
package ai.evtalix.aircontrol2.feature.background_directory.model

sealed class AddBackgroundDirResult {
    data object Success : AddBackgroundDirResult()
    data object DirectoryAlreadyAdded : AddBackgroundDirResult()
}
