/*
 * Holds exactly one status: a duplicate finding, an upload stage, or None; the sealed hierarchy
 * lets a when cover every case.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType

sealed class ExplorerLogState {
    data class DuplicateDetection(val duplicateState: DuplicateLogType) : ExplorerLogState()
    data class UploadProgress(val progress: ExplorerLogUploadStatus) : ExplorerLogState()
    data object None : ExplorerLogState()
}
