/*
 * Models a terrain import result: success, or failure from invalid file names or a failed copy.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

sealed class ImportTerrainResponse {
    data object Success : ImportTerrainResponse()
    sealed class Failure : ImportTerrainResponse() {
        data object InvalidFileNames : Failure()
        data object CopyFailed : Failure()
    }
}
