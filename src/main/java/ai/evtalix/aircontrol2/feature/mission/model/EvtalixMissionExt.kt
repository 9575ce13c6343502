/*
 * Extension helpers that turn a mission's nullable fields into display text and simple checks.
 * Mission timestamps are scaled by 1000 before each DateUtils call, and the nullable-receiver
 * formatters return empty text when the mission or the field they need is null.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.content.Context
import androidx.core.text.buildSpannedString

fun EvtalixMission?.getStatusFormatted(): String =
    this?.status?.name ?: ""

fun EvtalixMission?.getDuration(context: Context): String {
    val startTime: Long = this?.startsAt ?: return ""
    // A missing stop time falls back to the start, which gives a zero duration; for example,
    // startsAt 1000 and stopsAt 4600 give 3600, passed on as 3,600,000.
    val endTime: Long = this.stopsAt ?: startTime
    val duration = (endTime - startTime).times(1000)
    return DateUtils.formatDurationWithDay(context = context, milliseconds = duration)
}

fun EvtalixMission?.getFullStartAtFormatted() =
    buildSpannedString {
        this@getFullStartAtFormatted?.startsAt?.let {
            append(DateUtils.formatMissionFullStartTime(timestamp = it.times(1000)))
        }
    }

fun EvtalixMission?.getFullStopsAtFormatted() =
    buildSpannedString {
        // Formats the stop time with the same formatter used for the start time.
        this@getFullStopsAtFormatted?.stopsAt?.let {
            append(DateUtils.formatMissionFullStartTime(timestamp = it.times(1000)))
        }
    }

fun EvtalixMission.hasError(): Boolean =
    meta?.error == true && !meta.errorMessage.isNullOrEmpty()

/**
 * Checks only the error flag and code 422, not the message.
 */
fun EvtalixMission.hasApiError(): Boolean =
    meta?.error == true && meta.errorCode == 422

/**
 * Prefers the mission area's location, then the address; it is null when both are missing.
 */
fun EvtalixMission.center(): Loc? =
    missionArea?.toLoc() ?: address?.toLoc()

/**
 * A mission can be flown unless it was canceled, denied or already completed. A mission with no
 * status can't be flown.
 */
val EvtalixMission.isFlyable: Boolean
    get() = status != null && status != EvtalixMissionStatus.Canceled &&
        status != EvtalixMissionStatus.Denied && status != EvtalixMissionStatus.Completed
