/*
 * Lists the upload stages that ExplorerLogState.UploadProgress carries.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

enum class ExplorerLogUploadStatus() {
    UPLOADED,
    SKIPPED,
    PROCESSING,
    PENDING,
    FAILED
}
