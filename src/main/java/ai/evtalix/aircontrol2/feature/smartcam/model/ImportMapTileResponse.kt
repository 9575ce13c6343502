/*
 * Models a map tile import result: success, or one of three failure kinds grouped under a sealed
 * Failure.
 */
package ai.evtalix.aircontrol2.feature.smartcam.model

sealed class ImportMapTileResponse {
    data object Success : ImportMapTileResponse()
    sealed class Failure : ImportMapTileResponse() {
        data object DeleteFailed : Failure()
        data object AssetTransferFailed : Failure()
        data object CopyFailed : Failure()
    }
}
