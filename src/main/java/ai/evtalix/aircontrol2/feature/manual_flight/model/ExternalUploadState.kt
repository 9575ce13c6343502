/*
 * Models upload progress as idle, checking duplicates, or uploading with current and total counts.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class ExternalUploadState {
    data object Idle : ExternalUploadState()

    data object CheckingDuplicates : ExternalUploadState()

    data class Uploading(
        val current: Int,
        val total: Int,
    ) : ExternalUploadState()
}
