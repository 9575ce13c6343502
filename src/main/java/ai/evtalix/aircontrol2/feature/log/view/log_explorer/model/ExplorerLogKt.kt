/*
 * Maps a log row's state to the label text and ColorSet shown for it. The JvmName annotation fixes
 * the JVM class that holds these extension functions as ExplorerLogKt. None yields null. A
 * duplicate-check result and an upload status each go to a local helper, and that helper picks a
 * colour set and a localized string through the Context. Approved colours mark Ready and
 * Processed; pending colours mark in-progress states and duplicates owned by another user; denied
 * colours mark the rest.
 */
@file:JvmName("ExplorerLogKt")

package ai.evtalix.aircontrol2.feature.log.view.log_explorer.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateLogType
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.models.ColorSet

import android.content.Context

fun ExplorerLogState.getDisplayStatus(context: Context): ExplorerLogDisplayStatus? {

    // Local helper that captures the outer context for string lookups.
    fun duplicateDisplayStatus(duplicateState: DuplicateLogType): ExplorerLogDisplayStatus {
        val colorScheme: ColorSet
        val text: String
        // Both vals are declared without values, so every branch must assign both; a new
        // DuplicateLogType subtype needs its own branch here.
        when (duplicateState) {
            is DuplicateLogType.DuplicateCurrentUser -> {
                colorScheme = EvtalixMissionColorSets.denied
                text = context.getString(R.string.duplicate)
            }

            is DuplicateLogType.DuplicateOtherUser -> {
                colorScheme = EvtalixMissionColorSets.pending
                // The other user's name is passed as the format argument of duplicate_as.
                text = context.getString(R.string.duplicate_as, duplicateState.otherUserName)
            }

            // Failed shares the denied colours and the failed text with a failed upload.
            DuplicateLogType.Failed -> {
                colorScheme = EvtalixMissionColorSets.denied
                text = context.getString(R.string.failed)
            }

            DuplicateLogType.InvalidFileName -> {
                colorScheme = EvtalixMissionColorSets.denied
                text = context.getString(R.string.invalid)
            }

            DuplicateLogType.Unique -> {
                colorScheme = EvtalixMissionColorSets.approved
                text = context.getString(R.string.ready)
            }
        }

        return ExplorerLogDisplayStatus(
            text = text,
            colorScheme = colorScheme
        )
    }

    fun uploadedDisplayStatus(progress: ExplorerLogUploadStatus): ExplorerLogDisplayStatus {
        val colorScheme: ColorSet
        val text: String
        // Branches over all five enum values; UPLOADED shows the processed text, not an uploaded
        // one.
        when (progress) {
            ExplorerLogUploadStatus.PROCESSING -> {
                colorScheme = EvtalixMissionColorSets.pending
                text = context.getString(R.string.processing)
            }

            ExplorerLogUploadStatus.PENDING -> {
                colorScheme = EvtalixMissionColorSets.pending
                text = context.getString(R.string.pending)
            }

            ExplorerLogUploadStatus.UPLOADED -> {
                colorScheme = EvtalixMissionColorSets.approved
                text = context.getString(R.string.processed)
            }

            ExplorerLogUploadStatus.FAILED -> {
                colorScheme = EvtalixMissionColorSets.denied
                text = context.getString(R.string.failed)
            }

            // SKIPPED uses the denied colours, the same as FAILED.
            ExplorerLogUploadStatus.SKIPPED -> {
                colorScheme = EvtalixMissionColorSets.denied
                text = context.getString(R.string.skipped)
            }
        }

        return ExplorerLogDisplayStatus(
            text = text,
            colorScheme = colorScheme
        )
    }

    // The receiver is named explicitly because the helpers are local functions; smart casts in
    // each branch let duplicateState and progress be read from the matched subtype.
    return when (this@getDisplayStatus) {
        is ExplorerLogState.DuplicateDetection -> duplicateDisplayStatus(
            duplicateState = duplicateState
        )

        // Null lets callers show no status for a row that has not been checked or uploaded.
        ExplorerLogState.None -> null
        is ExplorerLogState.UploadProgress -> uploadedDisplayStatus(
            progress = progress
        )
    }
}
