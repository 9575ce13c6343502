/*
 * Converts LAANC request data between three shapes: API response objects into Room entities for
 * storage, and stored entities into UI list items, timeline entries and map polygons. The
 * API-to-entity functions copy fields one for one, rename snake_case properties and recurse into
 * the nested operation, error, context, pilot and log objects. The caller supplies the profile id.
 * The entity-to-UI path turns second timestamps into milliseconds, derives the status and the
 * duration, and decides whether the request can be cancelled.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.room.mappers

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancStatus
import ai.evtalix.aircontrol2.feature.laanc_logs.model.TimelineItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancContextEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancErrorEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancOperationEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancOverviewEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancPilotEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancTimelineEntity
import ai.evtalix.aircontrol2.feature.laanc_logs.room.model.toFeature
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancContext
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancError
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancLogs
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancOperation
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancPilot
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.services.api.laanc.model.LaancOverview
import ai.evtalix.aircontrol2.util.MapUtils
import android.content.Context

fun LaancLogEntity.toLaancListItemUI(): LaancListItemUI {
    // Stored times are in seconds, so multiplying by 1000 gives milliseconds; for example,
    // startsAt 100 and stopsAt 1900 give a duration of 1800000 ms, which is 30 minutes.
    val startAtMs: Long = startsAt * 1000
    val stopsAtMs: Long = stopsAt * 1000
    // The status is derived once and used both for the item and for the cancel check.
    val status = LaancStatus.fromState(state)
    // The title falls back to an empty string when there is no reference number. isCancelable is
    // true only when the request has not ended and its status is AUTHORIZED or
    // FURTHER_COORDINATION; for example, an ended AUTHORIZED request cannot be cancelled.
    return LaancListItemUI(
        id = id,
        requestId = requestId,
        title = referenceNumber ?: "",
        start = startAtMs,
        end = stopsAtMs,
        duration = stopsAtMs - startAtMs,
        type = LaancType.fromType(type),
        airport = facility,
        status = status,
        heightInFt = altitude,
        operator = "${pilot?.firstName} ${pilot?.lastName}",
        requestedBy = "${requester?.firstName} ${requester?.lastName}",
        timeline = logs?.map {
            // A null logs list gives a null timeline rather than an empty one.
            it.toLaancTimelineItem()
        },
        terms = context?.terms,
        authFeature = operation.toFeature(),
        isCancelable = !this.hasEnded && (status == LaancStatus.AUTHORIZED || status == LaancStatus.FURTHER_COORDINATION)
    )
}

/**
 * The polygon is built by MapUtils from the state and the operation feature, and the result may be
 * null.
 */
fun LaancLogEntity.toGeoPolygon(context: Context): GeoPolygon?{
    return MapUtils.getGeoPolygon(context, state, operation.toFeature())
}

/**
 * When overview is null, the title, subtitle and description are all null, but the timestamp is
 * still kept.
 */
fun LaancTimelineEntity.toLaancTimelineItem(): TimelineItemUI {
    return TimelineItemUI(
        title = overview?.title,
        subtitle = overview?.sub,
        description = overview?.message,
        timestamp = timestamp
    )
}

/**
 * Returns null when the API record has no id. The elvis return inside the argument list leaves the
 * function before any entity is built, so a record with a null id is dropped. The profile id comes
 * from the caller, not from the response.
 */
fun EvtalixLaancRequestData.toLaancLogEntity(
    profileId: Int
): LaancLogEntity? {
    return LaancLogEntity(
        requestId = id ?: return null,
        accountId = account_id,
        profileId = profileId,
        requesterId = requester_id,
        type = type,
        state = state,
        hasEnded = has_ended,
        referenceNumber = reference_number,
        startsAt = starts_at,
        stopsAt = stops_at,
        operation = operation.toLaancOperationEntity(),
        altitude = altitude,
        firstName = firstname,
        khInvalidated = kh_invalidated,
        email = email,
        airspaceClasses = airspace_classes,
        facility = facility,
        furtherCoordination = further_coordination,
        lastName = lastname,
        phone = phone,
        pilotId = pilot_id,
        reason = reason,
        timezone = timezone,
        createdAt = created_at,
        updatedAt = updated_at,
        errors = errors?.map { it.toLaancErrorEntity() },
        context = context?.toLaancContextEntity(),
        pilot = pilot?.toLaancPilotEntity(),
        requester = requester?.toLaancPilotEntity(),
        logs = logs?.map {
            // A null logs list stays null in the entity.
            it.toLaancTimelineEntity()
        },
    )
}

/**
 * Called without a null check, so the request's operation is expected to be non-null; type,
 * properties and geometry are copied unchanged.
 */
fun EvtalixLaancOperation.toLaancOperationEntity(): LaancOperationEntity {
    return LaancOperationEntity(
        type = type,
        properties = properties,
        geometry = geometry
    )
}

/**
 * Copies all four error fields as they are.
 */
fun EvtalixLaancError.toLaancErrorEntity(): LaancErrorEntity {
    return LaancErrorEntity(
        type = type,
        code = code,
        message = message,
        hex = hex
    )
}

/**
 * The only change is renaming airspace_classes to airspaceClasses.
 */
fun EvtalixLaancContext.toLaancContextEntity(): LaancContextEntity {
    return LaancContextEntity(
        airport = airport,
        airspaceClasses = airspace_classes,
        compliance = compliance,
        sections = sections,
        terms = terms
    )
}

/**
 * Used for both the pilot and the requester, so both are stored with the same entity shape.
 */
fun EvtalixLaancPilot.toLaancPilotEntity(): LaancPilotEntity {
    return LaancPilotEntity(
        id = id,
        firstName = firstname,
        lastName = lastname,
        locale = locale,
        email = email,
        phoneNumber = phone_number,
        faa107Number = faa_107_number,
        timezone = timezone,
        verifiedPhone = verified_phone,
        faa107Issued = faa_107_issued,
        createdAt = created_at,
        updatedAt = updated_at
    )
}

/**
 * The overview is converted only when present; otherwise it stays null.
 */
fun EvtalixLaancLogs.toLaancTimelineEntity(): LaancTimelineEntity {
    return LaancTimelineEntity(
        type = type,
        source = source,
        overview = overview?.toLaancOverviewEntity(),
        timestamp = timestamp
    )
}

/**
 * short_message is renamed to shortMessage; the other fields keep their names.
 */
fun LaancOverview.toLaancOverviewEntity(): LaancOverviewEntity {
    return LaancOverviewEntity(
        sub = sub,
        title = title,
        message = message,
        shortMessage = short_message
    )
}
