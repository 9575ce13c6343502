/*
 * Converts incident data between three layers: API DTOs become Room entities, and an entity
 * becomes either a list row or a detail model. A detail model can in turn become an edit model, or
 * null when it lacks fields the edit form needs. The usual flow is `IncidentDto.toIncidentEntity`,
 * then `IncidentEntity.toBasicIndexItemModel` for the list or
 * `IncidentEntity.toIncidentDetailModel` for one incident, then `toIncidentEditModel` when editing
 * starts. The functions share no state, so they can be called in any order.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.mappers

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentAircraft
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditCrewMember
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditInfoModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentHeader
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentInfo
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentType
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.tags.model.toTag
import ai.evtalix.aircontrol2.services.api.incidents.model.AircraftDto
import ai.evtalix.aircontrol2.services.api.incidents.model.AircraftTypeDto
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentDto
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentTypeDto
import ai.evtalix.aircontrol2.services.api.incidents.model.UserDto
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexContentModel
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexStatusModel
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.content.Context

import com.mapbox.geojson.Point

/**
 * Builds a list row whose content rows always follow the order date, aircraft, address, pilot.
 * Each row is left out when its source value is null, so an incident with only a date shows a
 * single row.
 */
fun IncidentEntity.toBasicIndexItemModel(context: Context): BasicIndexItemModel {
    // The status badge exists only when the incident has a type; otherwise the row has no status
    // at all.
    val status = type?.run {
        BasicIndexStatusModel(
            text = context.getString(type.displayNameId),
            color = IncidentsDefaults.getColorFromType(type)
        )
    }

    val content = mutableListOf<BasicIndexContentModel>().apply {

        val date = happenedAt?.let { DateUtils.formatIncidentTime(it) }
        date?.let {
            add(
                BasicIndexContentModel(
                    title = context.getString(R.string.prefix_colon, context.getString(R.string.date)),
                    value = date
                )
            )
        }

        // The row is still added when the aircraft has no displayable name, showing an empty value
        // instead of being dropped.
        aircraft?.let {
            add(
                BasicIndexContentModel(
                    title = context.getString(R.string.prefix_colon, context.getString(R.string.aircraft)),
                    value = IncidentsDefaults.getAircraftDisplayName(context, it.identifier, it.manufacturer, it.model) ?: ""
                )
            )
        }

        // The address is the "name" property of the location's GeoJSON properties, read as a
        // string. It stays null when the location, its properties or that key is missing, and then
        // no address row is added.
        val address = when (location == null) {
            false -> location.properties()
                ?.get("name")
                ?.asString
            else -> null
        }
        if (address != null) {
            add(
                BasicIndexContentModel(
                    title = context.getString(R.string.prefix_colon, context.getString(R.string.address)),
                    value = address
                )
            )
        }

        // A missing first or last name becomes an empty string in the operator name format, so a
        // user with only a last name still gets a pilot row.
        user?.let {
            add(
                BasicIndexContentModel(
                    title = context.getString(R.string.prefix_colon, context.getString(R.string.pilot)),
                    value = context.getString(
                        R.string.operator_name,
                        it.firstname ?: "",
                        it.lastname ?: ""
                    )
                )
            )
        }
    }

    return BasicIndexItemModel(
        id = id,
        recordId = requestId,
        offlineId = offlineId,
        title = shortTitle ?: "",
        status = status,
        items = content
    )
}

/**
 * Missing boolean flags become false here, so the detail model never carries null flags. The
 * stored `highDollarDamage` is exposed as `propertyDamage`.
 */
fun IncidentEntity.toIncidentDetailModel(): IncidentDetailModel {
    // Only a Point geometry yields a location, rebuilt from its longitude and latitude alone; any
    // other geometry type gives null.
    return IncidentDetailModel(
        id = id,
        requestId = requestId,
        location = location
            ?.geometry()
            ?.let { it as? Point }
            ?.let { point ->
                Point.fromLngLat(point.longitude(), point.latitude())
            },
        ownerUserId = userId,
        incidentHeader = IncidentHeader(
            title = shortTitle,
            date = happenedAt,
            address = location?.properties()?.get("name")?.asString
        ),
        crew = when (userId != null) {
            // The crew has one member only when `userId` is set. If the user entity is absent,
            // that member has null names.
            true -> listOf(IncidentCrewMember(userId, user?.firstname, user?.lastname))
            false -> listOf()
        },
        incidentInfo = IncidentInfo(
            reason = type,
            lossOfConsciousness = lossOfConsciousness ?: false,
            personalInjury = personalInjury ?: false,
            propertyDamage = highDollarDamage ?: false,
            description = description,
            aircraft = aircraft?.let {
                IncidentAircraft(
                    id = it.id,
                    identifier = it.identifier,
                    manufacturer = it.manufacturer,
                    model = it.model
                )
            }
        ),
        tags = tags
    )
}

/**
 * Returns null unless the owner, date and reason are present and the crew is non-empty. Detail
 * models from `toIncidentDetailModel` have a crew exactly when `userId` is set, so for those the
 * crew check matches the owner check.
 */
fun IncidentDetailModel.toIncidentEditModel(): IncidentEditModel? {
    val editCrewList = crew.map { profile ->
        IncidentEditCrewMember(
            id = profile.id,
            firstName = profile.firstName,
            lastName = profile.lastName
        )
    }

    return if (
        ownerUserId != null &&
        incidentHeader.date != null &&
        incidentInfo.reason != null &&
        editCrewList.isNotEmpty()
    ) {
        // Null title, description and tags become "", "" and an empty list, because the edit model
        // holds non-null values.
        IncidentEditModel(
            id = id,
            requestId = requestId,
            location = location,
            ownerUserId = ownerUserId,
            incidentHeader = IncidentEditHeader(
                title = incidentHeader.title ?: "",
                date = incidentHeader.date,
                address = incidentHeader.address
            ),
            crew = editCrewList,
            incidentInfo = IncidentEditInfoModel(
                reason = when (incidentInfo.reason) {
                    IncidentTypeEntity.SAFETY_INCIDENT -> IncidentType.SAFETY_INCIDENT
                    IncidentTypeEntity.SAFETY_SUGGESTION -> IncidentType.SAFETY_SUGGESTION
                    IncidentTypeEntity.NEAR_MISS -> IncidentType.NEAR_MISS
                },
                lossOfConsciousness = incidentInfo.lossOfConsciousness,
                personalInjury = incidentInfo.personalInjury,
                propertyDamage = incidentInfo.propertyDamage,
                aircraft = incidentInfo.aircraft,
                description = incidentInfo.description ?: ""
            ),
            tags = tags ?: listOf()
        )
    } else null
}

/**
 * `profileId` and the offline id come from the caller rather than the DTO. The DTO `id` is stored
 * as `requestId`.
 */
fun IncidentDto.toIncidentEntity(profileId: Int, offlineResourceId: String) =
    IncidentEntity(
        offlineId = offlineResourceId,
        requestId = id,
        accountId = accountId,
        profileId = profileId,
        shortTitle = shortTitle,
        type = type?.toIncidentTypeEntity(),
        happenedAt = happenedAt?.times(1000),
        personalInjury = personalInjury,
        description = description,
        highDollarDamage = highDollarDamage,
        lossOfConsciousness = lossOfConsciousness,
        timezone = timezone,
        userId = userId,
        user = user?.toUserEntity(),
        aircraft = aircraft?.toAircraftEntity(),
        aircraftId = aircraftId,
        location = location,
        tags = tags?.map { it.toTag() }
    )

/**
 * An aircraft with no type is stored as OTHER, so the entity's type is never null.
 */
fun AircraftDto.toAircraftEntity() :AircraftEntity {
    return AircraftEntity(
        id = id,
        manufacturer = manufacturer,
        model = model,
        identifier = identifier,
        type = type?.toAircraftTypeEntity() ?: AircraftTypeEntity.OTHER
    )
}

 fun AircraftTypeDto.toAircraftTypeEntity() :AircraftTypeEntity {
    // Mapping each value explicitly, with no else branch, means a new DTO value fails to compile
    // here until it is mapped.
    return when (this) {
        AircraftTypeDto.FIXED_WING -> AircraftTypeEntity.FIXED_WING
        AircraftTypeDto.MULTI_ROTOR -> AircraftTypeEntity.MULTI_ROTOR
        AircraftTypeDto.OTHER -> AircraftTypeEntity.OTHER
    }
}

 fun IncidentTypeDto.toIncidentTypeEntity() :IncidentTypeEntity {
    // Same exhaustive mapping as for aircraft types; `toIncidentEditModel` maps these entity
    // values one-to-one onto `IncidentType`.
    return when (this) {
        IncidentTypeDto.SAFETY_INCIDENT -> IncidentTypeEntity.SAFETY_INCIDENT
        IncidentTypeDto.SAFETY_SUGGESTION -> IncidentTypeEntity.SAFETY_SUGGESTION
        IncidentTypeDto.NEAR_MISS -> IncidentTypeEntity.NEAR_MISS
    }
}

 /**
  * Only the id and the two name fields are carried over into the entity.
  */
 fun UserDto.toUserEntity(): UserEntity {
    return UserEntity(
        id = id,
        firstname = firstname,
        lastname = lastname
    )
}
