/*
 * Screen state holding the listed directories and a loading flag; it starts empty and not loading.
 */
package ai.evtalix.aircontrol2.feature.background_directory.model

data class BackgroundUploadState(
    val directories: List<BackgroundDirectoryUI> = emptyList(),
    val isLoading: Boolean = false
)
