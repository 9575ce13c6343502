/*
 * Display entry pairing a directory's URI string with its shown name.
 */
package ai.evtalix.aircontrol2.feature.background_directory.model

data class BackgroundDirectoryUI(
    val uri: String,
    val directoryName: String
)
