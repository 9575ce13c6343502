/*
 * One-off UI signals: open the directory picker, or report a duplicate or invalid directory.
 */
package ai.evtalix.aircontrol2.feature.background_directory.model

sealed class BackgroundUploadEvent {
    data object RequestDirectoryPicker : BackgroundUploadEvent()
    data object DirectoryAlreadyAdded : BackgroundUploadEvent()
    data object InvalidDirectory : BackgroundUploadEvent()
}
