/*
 * Names the four steps the APK update dialog can be in, from offering an update through
 * downloading to its two failure cases.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs

enum class UpdateDialogState {
    UPDATE_AVAILABLE,
    DOWNLOADING,
    FAILED_TO_DOWNLOAD,
    PERMISSION_ERROR
}
