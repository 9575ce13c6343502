/*
 * Converts maintenance records between API DTOs, Room entities, the detail and edit UI models,
 * list-row models and the edit request body. Data flows from DTO to entity, then to the detail
 * model, then to the edit model, and from there either back to an entity for saving or to an API
 * body. Timestamps are multiplied by 1000 on the way into Room and divided by 1000 on the way out
 * to the API, so entities and edit models share the scale of System.currentTimeMillis. The enum
 * mappers pair constants one-to-one in both directions.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.mappers

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlight
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toAircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toUserEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceAircraft
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceDetailModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditPayload
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceReasonEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceTypeEntity
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.feature.tags.model.toTag
import ai.evtalix.aircontrol2.models.toComponent
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto
import ai.evtalix.aircontrol2.services.api.maintenance.EditMaintenanceBodyDto
import ai.evtalix.aircontrol2.services.api.maintenance.MaintenanceDto
import ai.evtalix.aircontrol2.services.api.maintenance.MaintenanceReasonDto
import ai.evtalix.aircontrol2.services.api.maintenance.MaintenanceStatusDto
import ai.evtalix.aircontrol2.services.api.maintenance.MaintenanceTypeDto
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexContentModel
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexStatusModel
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import android.content.Context

/**
 * Converts API maintenance DTO to Room entity
 */
fun MaintenanceDto.toMaintenanceEntity(
    profileId: Int,
    offlineId: String
): MaintenanceEntity {
    // The server id becomes requestId, and the caller supplies the local offlineId and profileId.
    // incidentOfflineId is always null on this path; only the edit-model path fills it. Each
    // nested mapper runs only when its source is non-null, so absent tags, components or flight
    // stay null rather than becoming empty lists. Timestamps are scaled by 1000, so 1700000000
    // becomes 1700000000000.
    return MaintenanceEntity(
        requestId = id,
        offlineId = offlineId,
        accountId = accountId,
        profileId = profileId,
        userId = userId,
        aircraftId = aircraftId,
        operatorId = operatorId,
        operatorText = operatorText,
        verifiedById = verifiedById,
        verifiedByText = verifiedByText,
        status = status?.toMaintenanceStatusEntity(),
        reason = reason?.toMaintenanceReasonEntity(),
        type = type?.toMaintenanceTypeEntity(),
        becauseCrash = becauseCrash,
        flightId = flightId,
        incidentId = incidentId,
        incidentName = incident?.shortTitle,
        incidentOfflineId = null,
        repairNotes = repairNotes,
        performedAt = performedAt?.times(1000),
        createdAt = createdAt?.times(1000),
        updatedAt = updatedAt?.times(1000),
        verifiedBy = verifiedBy?.toUserEntity(),
        aircraft = aircraft?.toAircraftEntity(),
        operator = operator?.toUserEntity(),
        user = user?.toUserEntity(),
        tags = tags?.map { it.toTag() },
        flight = flight?.toMaintenanceFlight(),
        components = components?.map { it.toComponent() }
    )
}

/**
 * Converts API flight DTO to MaintenanceFlight
 */
fun GetFlightDto.toMaintenanceFlight(): MaintenanceFlight? {
    // Returns null unless id and flightTime are both set and the user has at least one of
    // firstname or lastname. A null user makes both safe calls null, so it also yields null.
    // flightTime is multiplied by 1000, so 90 becomes 90000.
    return if (id == null || flightTime == null || (user?.firstname == null && user?.lastname == null)) null else {
        MaintenanceFlight(
            id = id,
            flightTime = flightTime * 1000,
            firstName = user?.firstname,
            lastName = user?.lastname
        )
    }
}

/**
 * Converts flight model to MaintenanceFlight
 */
fun GetFlight.toMaintenanceFlight(): MaintenanceFlight? {
    // Uses the same gate as the DTO overload, but flightTime is copied unscaled. The two overloads
    // therefore differ by a factor of 1000 for the same raw value.
    return if (id == null || flightTime == null || (user?.firstname == null && user?.lastname == null)) null else {
        MaintenanceFlight(
            id = id,
            flightTime = flightTime,
            firstName = user?.firstname,
            lastName = user?.lastname
        )
    }
}

/**
 * Converts API maintenance status to Room entity status
 */
fun MaintenanceStatusDto.toMaintenanceStatusEntity(): MaintenanceStatusEntity {
    // The when is an exhaustive expression over the enum, so adding a DTO constant without a
    // branch here stops compilation. It never falls back to OTHER silently.
    return when (this) {
        MaintenanceStatusDto.APPROVED_FOR_FLIGHT -> MaintenanceStatusEntity.APPROVED_FOR_FLIGHT
        MaintenanceStatusDto.FLIGHT_TEST_REQUIRED -> MaintenanceStatusEntity.FLIGHT_TEST_REQUIRED
        MaintenanceStatusDto.WAITING_FOR_PARTS -> MaintenanceStatusEntity.WAITING_FOR_PARTS
        MaintenanceStatusDto.WAITING_FOR_LABOR -> MaintenanceStatusEntity.WAITING_FOR_LABOR
        MaintenanceStatusDto.OTHER -> MaintenanceStatusEntity.OTHER
    }
}

/**
 * Converts API maintenance reason to Room entity reason
 */
fun MaintenanceReasonDto.toMaintenanceReasonEntity(): MaintenanceReasonEntity {
    return when (this) {
        MaintenanceReasonDto.ROUTINE -> MaintenanceReasonEntity.ROUTINE
        MaintenanceReasonDto.SCHEDULED -> MaintenanceReasonEntity.SCHEDULED
        MaintenanceReasonDto.INSPECTION_WARRANTED -> MaintenanceReasonEntity.INSPECTION_WARRANTED
        MaintenanceReasonDto.RECOMMENDED_BY_MANUFACTURER -> MaintenanceReasonEntity.RECOMMENDED_BY_MANUFACTURER
        MaintenanceReasonDto.BEST_PRACTICE -> MaintenanceReasonEntity.BEST_PRACTICE
    }
}

/**
 * Converts API maintenance type to Room entity type
 */
fun MaintenanceTypeDto.toMaintenanceTypeEntity(): MaintenanceTypeEntity {
    return when (this) {
        MaintenanceTypeDto.REPAIR -> MaintenanceTypeEntity.REPAIR
        MaintenanceTypeDto.INSPECTION -> MaintenanceTypeEntity.INSPECTION
        MaintenanceTypeDto.MODIFICATION -> MaintenanceTypeEntity.MODIFICATION
        MaintenanceTypeDto.REPLACEMENT -> MaintenanceTypeEntity.REPLACEMENT
        MaintenanceTypeDto.SYSTEM_SOFTWARE_UPGRADE -> MaintenanceTypeEntity.SYSTEM_SOFTWARE_UPGRADE
        MaintenanceTypeDto.FUNCTIONAL_FLIGHT_TEST -> MaintenanceTypeEntity.FUNCTIONAL_FLIGHT_TEST
        MaintenanceTypeDto.OTHER -> MaintenanceTypeEntity.OTHER
    }
}

/**
 * Converts Room entity to MaintenanceDetailModel for the detail view
 */
fun MaintenanceEntity.toMaintenanceDetailModel(): MaintenanceDetailModel {
    // aircraft becomes null when the entity has no aircraft or the aircraft has no identifier. A
    // missing aircraft type falls back to OTHER. performedBy and verifiedBy are always built, even
    // when every field inside them is null, so the detail model never carries null crew objects
    // from here. A null becauseCrash is read as false.
    return MaintenanceDetailModel(
        id = id,
        requestId = requestId,
        performedAt = performedAt,
        ownerId = userId,
        aircraft = aircraft?.let { ac ->
            ac.identifier?.let { ident ->
                MaintenanceAircraft(
                    aircraftId = ac.id,
                    identifier = ident,
                    type = ac.type ?: AircraftTypeEntity.OTHER,
                    model = ac.model,
                    manufacturer = ac.manufacturer
                )
            }
        },
        performedBy = MaintenanceCrewUser(
            id = operatorId,
            firstName = operator?.firstname,
            lastName = operator?.lastname,
            customName = operatorText
        ),
        verifiedBy = MaintenanceCrewUser(
            id = verifiedById,
            firstName = verifiedBy?.firstname,
            lastName = verifiedBy?.lastname,
            customName = verifiedByText
        ),
        status = status,
        reason = reason,
        type = type,
        crashInfo = MaintenanceCrashInfo(
            repairFromCrash = becauseCrash ?: false,
            offlineId = incidentOfflineId,
            incidentId = incidentId,
            incidentName = incidentName
        ),
        flight = flight,
        components = components,
        repairNotes = repairNotes,
        tags = tags
    )
}

/**
 * Converts MaintenanceDetailModel to MaintenanceEditModel for editing
 */
fun MaintenanceDetailModel.toMaintenanceEditModel(): MaintenanceEditModel {
    // Fills defaults for the form. A missing performedAt becomes the current time, reason becomes
    // ROUTINE, type becomes REPAIR, and notes and lists become empty. status stays nullable. These
    // defaults are what gets saved or sent if the user leaves the fields untouched.
    return MaintenanceEditModel(
        id = id,
        requestId = requestId,
        performedAt = performedAt ?: System.currentTimeMillis(),
        ownerId = ownerId,
        aircraft = aircraft,
        performedBy = performedBy,
        verifiedBy = verifiedBy,
        status = status,
        reason = reason ?: MaintenanceReasonEntity.ROUTINE,
        type = type ?: MaintenanceTypeEntity.REPAIR,
        crashInfo = crashInfo,
        flight = flight,
        components = components ?: emptyList(),
        repairNotes = repairNotes ?: "",
        tags = tags ?: emptyList()
    )
}

/**
 * Converts MaintenanceEntity to BasicIndexItemModel for list display
 */
fun MaintenanceEntity.toBasicIndexItemModel(context: Context): BasicIndexItemModel {
    // Detail rows are appended in a fixed order: aircraft, performed by, verified by, type,
    // reason. A row is added only when its value resolves to non-null.
    val details = mutableListOf<BasicIndexContentModel>()

    // The status badge is null when status is null, so the row shows no badge.
    val statusModel = status?.let {
        BasicIndexStatusModel(
            text = context.getString(it.displayNameId),
            color = MaintenanceDefaults.getColorFromStatus(it)
        )
    }
    // The formatted date is the row title. It falls back to an empty string in the return below
    // when performedAt is null.
    val formattedDate = performedAt?.let { date ->
        DateUtils.formatIncidentTime(date)
    }

    // The aircraft row appears only when getAircraftDisplayName returns non-null for the given
    // identifier, manufacturer and model.
    IncidentsDefaults.getAircraftDisplayName(
        context,
        aircraft?.identifier,
        aircraft?.manufacturer,
        aircraft?.model
    )?.let { detail ->
        details.add(BasicIndexContentModel(
            title = context.getString(R.string.prefix_colon, context.getString(R.string.aircraft)),
            value = detail
        ))
    }

    // A linked operator takes precedence over operatorText. If the operator exists but both names
    // are null, the formatted string with two empty arguments is used instead of falling back to
    // the free text.
    val operatorName = operator?.let {
        context.getString(R.string.operator_name, it.firstname ?: "", it.lastname ?: "")
    } ?: operatorText
    operatorName?.let {
        details.add(BasicIndexContentModel(
            title = context.getString(R.string.prefix_colon, context.getString(R.string.performed_by)),
            value = it
        ))
    }

    // Uses the same precedence as the operator: a linked verifiedBy user wins over verifiedByText,
    // and a user with null names still suppresses the free-text fallback.
    val verifierName = verifiedBy?.let {
        context.getString(R.string.operator_name, it.firstname ?: "", it.lastname ?: "")
    } ?: verifiedByText
    verifierName?.let {
        details.add(BasicIndexContentModel(
            title = context.getString(R.string.prefix_colon, context.getString(R.string.verified_by)),
            value = it
        ))
    }

    type?.let {
        details.add(BasicIndexContentModel(
            title = context.getString(R.string.prefix_colon, context.getString(R.string.type)),
            value = context.getString(it.displayNameId)
        ))
    }
    reason?.let {
        details.add(BasicIndexContentModel(
            title = context.getString(R.string.prefix_colon, context.getString(R.string.reason)),
            value = context.getString(it.displayNameId)
        ))
    }

    return BasicIndexItemModel(
        id = id,
        recordId = requestId,
        offlineId = offlineId,
        title = formattedDate ?: "",
        items = details,
        status = statusModel
    )
}

/**
 * Converts MaintenanceEditModel to MaintenanceEntity for saving
 */
fun MaintenanceEditModel.toMaintenanceEntity(
    accountId: Int,
    profileId: Int,
    offlineResourceId: String,
    requestId: Long? = null
): MaintenanceEntity {
    // The clock is read once, so createdAt and updatedAt get the identical value on every call.
    val currentTime = System.currentTimeMillis()

    // requestId defaults to null unless the caller passes one. The crew entities come from
    // toUserEntity, which yields null when the crew id is null, so a free-text-only operator
    // survives only as operatorText. user is built from profileId and the performedBy names.
    return MaintenanceEntity(
        requestId = requestId,
        offlineId = offlineResourceId,
        accountId = accountId,
        profileId = profileId,
        userId = ownerId,
        aircraftId = this.aircraft?.aircraftId,
        operatorId = performedBy?.id,
        operatorText = performedBy?.customName,
        verifiedById = verifiedBy?.id,
        verifiedByText = verifiedBy?.customName,
        status = status,
        reason = reason,
        type = type,
        becauseCrash = crashInfo.repairFromCrash,
        flightId = flight?.id,
        incidentId = crashInfo.incidentId,
        incidentName = crashInfo.incidentName,
        incidentOfflineId = crashInfo.offlineId,
        repairNotes = repairNotes,
        performedAt = performedAt,
        createdAt = currentTime,
        updatedAt = currentTime,
        verifiedBy = verifiedBy?.toUserEntity(),
        aircraft = this.aircraft?.toAircraftEntity(),
        operator = performedBy?.toUserEntity(),
        user = UserEntity(profileId, performedBy?.firstName, performedBy?.lastName),
        tags = tags,
        flight = flight,
        components = components
    )
}

/**
 * MaintenanceCrewUser to UserEntity
 */
fun MaintenanceCrewUser.toUserEntity(): UserEntity? {
    // Returns null when id is null; names alone do not produce a UserEntity.
    return id?.let {
        UserEntity(
            id = it,
            firstname = firstName,
            lastname = lastName
        )
    }
}

/**
 * MaintenanceAircraft to AircraftEntity
 */
fun MaintenanceAircraft.toAircraftEntity(): AircraftEntity {
    // Inverse of the aircraft block in toMaintenanceDetailModel, so a round trip keeps id,
    // identifier, type, model and manufacturer.
    return AircraftEntity(
        id = aircraftId,
        manufacturer = manufacturer,
        model = model,
        identifier = identifier,
        type = type
    )
}

/**
 * MaintenanceEditModel to EditMaintenanceBodyDto
 */
fun MaintenanceEditModel.toEditMaintenanceBodyDto(): EditMaintenanceBodyDto {
    // Throws IllegalArgumentException when no aircraft is selected, so callers must validate the
    // form first. performedAt is divided by 1000 with integer division, so 1700000000999 becomes
    // 1700000000. Components are reduced to their ids, and incidentId is widened to Long.
    return EditMaintenanceBodyDto(
        aircraftId = aircraft?.aircraftId ?: throw IllegalArgumentException("Aircraft ID is required"),
        status = status?.toMaintenanceStatusDto(),
        reason = reason.toMaintenanceReasonDto(),
        type = type.toMaintenanceTypeDto(),
        becauseCrash = crashInfo.repairFromCrash,
        repairNotes = repairNotes,
        performedAt = performedAt.div(1000),
        components = components.map { it.id },
        operatorId = performedBy?.id,
        operatorText = performedBy?.customName,
        verifiedById = verifiedBy?.id,
        verifiedByText = verifiedBy?.customName,
        flightId = flight?.id,
        incidentId = crashInfo.incidentId?.toLong()
    )
}

/**
 * MaintenanceReasonEntity to MaintenanceReasonDto
 */
fun MaintenanceReasonEntity.toMaintenanceReasonDto(): MaintenanceReasonDto {
    // Reverse of toMaintenanceReasonEntity. Like every mapper here, it is an exhaustive when, so
    // the two enums must keep matching constants.
    return when (this) {
        MaintenanceReasonEntity.ROUTINE -> MaintenanceReasonDto.ROUTINE
        MaintenanceReasonEntity.SCHEDULED -> MaintenanceReasonDto.SCHEDULED
        MaintenanceReasonEntity.INSPECTION_WARRANTED -> MaintenanceReasonDto.INSPECTION_WARRANTED
        MaintenanceReasonEntity.RECOMMENDED_BY_MANUFACTURER -> MaintenanceReasonDto.RECOMMENDED_BY_MANUFACTURER
        MaintenanceReasonEntity.BEST_PRACTICE -> MaintenanceReasonDto.BEST_PRACTICE
    }
}

/**
 * MaintenanceStatusEntity to MaintenanceStatusDto
 */
fun MaintenanceStatusEntity.toMaintenanceStatusDto(): MaintenanceStatusDto {
    return when (this) {
        MaintenanceStatusEntity.APPROVED_FOR_FLIGHT -> MaintenanceStatusDto.APPROVED_FOR_FLIGHT
        MaintenanceStatusEntity.FLIGHT_TEST_REQUIRED -> MaintenanceStatusDto.FLIGHT_TEST_REQUIRED
        MaintenanceStatusEntity.WAITING_FOR_PARTS -> MaintenanceStatusDto.WAITING_FOR_PARTS
        MaintenanceStatusEntity.WAITING_FOR_LABOR -> MaintenanceStatusDto.WAITING_FOR_LABOR
        MaintenanceStatusEntity.OTHER -> MaintenanceStatusDto.OTHER
    }
}

/**
 * MaintenanceTypeEntity to MaintenanceTypeDto
 */
fun MaintenanceTypeEntity.toMaintenanceTypeDto(): MaintenanceTypeDto {
    return when (this) {
        MaintenanceTypeEntity.REPAIR -> MaintenanceTypeDto.REPAIR
        MaintenanceTypeEntity.INSPECTION -> MaintenanceTypeDto.INSPECTION
        MaintenanceTypeEntity.MODIFICATION -> MaintenanceTypeDto.MODIFICATION
        MaintenanceTypeEntity.REPLACEMENT -> MaintenanceTypeDto.REPLACEMENT
        MaintenanceTypeEntity.SYSTEM_SOFTWARE_UPGRADE -> MaintenanceTypeDto.SYSTEM_SOFTWARE_UPGRADE
        MaintenanceTypeEntity.FUNCTIONAL_FLIGHT_TEST -> MaintenanceTypeDto.FUNCTIONAL_FLIGHT_TEST
        MaintenanceTypeEntity.OTHER -> MaintenanceTypeDto.OTHER
    }
}

// MaintenanceEntity to MaintenanceEditPayload converter
fun MaintenanceEntity.toMaintenanceEditPayload(): MaintenanceEditPayload {
    // Goes through the detail model, so the edit model gets the same defaults as
    // toMaintenanceEditModel: current time, ROUTINE, REPAIR and empty lists. originalTags is
    // always an empty list, whatever tags the entity holds.
    val maintenanceDetailModel = this.toMaintenanceDetailModel()
    return MaintenanceEditPayload(
        editModel = maintenanceDetailModel.toMaintenanceEditModel(),
        originalTags = emptyList()
    )
}
