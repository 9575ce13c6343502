/*
 * Defines the editable incident state and two transforms on it. updateFromSearches folds results
 * from the location, crew and aircraft pickers into a new copy. toIncidentEditPayload turns that
 * state into the save payload and fails when crew or aircraft are missing. Picking crew leaves a
 * single entry, and the payload reads only the first one.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.incidents.model.navigation.MapLocationResponse
import ai.evtalix.aircontrol2.feature.incidents.model.navigation.SelectIncidentCrewResponse
import ai.evtalix.aircontrol2.feature.maintenance.model.navigation.SelectAircraftResponse
import ai.evtalix.aircontrol2.feature.tags.model.Tag

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

data class IncidentEditModel(
    val id: Long?,
    val requestId: Long?,
    val location: Point?,
    val ownerUserId: Int,
    val incidentHeader: IncidentEditHeader,
    val crew: List<IncidentEditCrewMember>,
    val incidentInfo: IncidentEditInfoModel,
    val tags: List<Tag>
)

/**
 * Throws IllegalStateException before building anything if crew is empty or no aircraft is set;
 * initialTags and the current tags are passed positionally as the payload's last two arguments.
 */
fun IncidentEditModel.toIncidentEditPayload(
    initialTags: List<Tag>
): IncidentEditPayload {
    val crew =
        this.crew.takeIf { it.isNotEmpty() }?.first() ?: throw IllegalStateException("Crew member is required")
    val aircraft =
        this.incidentInfo.aircraft
            ?: throw IllegalStateException("Drone ID is required")
    val droneIdentifier = aircraft.id

    val searchLocation = location

    /**
     * Wraps the point as a GeoJSON Feature, adding a "name" property only when an address exists.
     */
    val geoJsonFeature =
        Feature.fromGeometry(searchLocation).apply {
            this@toIncidentEditPayload.incidentHeader.address?.let { sl ->
                addStringProperty("name", sl)
            }
        }

    return IncidentEditPayload(
        shortTitle = this.incidentHeader.title,
        description = this.incidentInfo.description,
        type = this.incidentInfo.reason.toIncidentTypeDto(),
        location = geoJsonFeature,
        userId = crew.id,
        aircraft =
           aircraft,
        userFirstName = crew.firstName ?: "",
        userLastName = crew.lastName ?: "",
        happenedAt = this.incidentHeader.date,
        highDollarDamage = this.incidentInfo.propertyDamage,
        lossOfConsciousness = this.incidentInfo.lossOfConsciousness,
        personalInjury = this.incidentInfo.personalInjury,
        initialTags,
        this@toIncidentEditPayload.tags,
    )
}

/**
 * Each non-null picker result overrides its part, while a null result leaves that part unchanged,
 * so passing all nulls yields an equal copy.
 */
fun IncidentEditModel.updateFromSearches(
    mapLocationResponse: MapLocationResponse?,
    selectIncidentCrewResponse: SelectIncidentCrewResponse?,
    selectAircraftResponse: SelectAircraftResponse?
): IncidentEditModel {
    var model =
    if (mapLocationResponse != null) this.copy(
        location = mapLocationResponse.point,
        incidentHeader = incidentHeader.copy(address = mapLocationResponse.address),
    ) else this.copy()

    // Aircraft is replaced only when both aircraftId and identifier are non-null; manufacturer and
    // model are copied as given.
    model = if ((selectAircraftResponse?.aircraftId != null) && (selectAircraftResponse.identifier != null)) model
                .copy( incidentInfo = model.incidentInfo.copy(aircraft =
                    IncidentAircraft(
                        selectAircraftResponse.aircraftId,
                        selectAircraftResponse.identifier,
                        selectAircraftResponse.manufacturer,
                        selectAircraftResponse.model,
                    ))
                )
                else model

    // A crew response with an id replaces the whole crew list with that one member.
    model = if (selectIncidentCrewResponse?.id != null) model
            .copy(crew = listOf(
                IncidentEditCrewMember(
                    selectIncidentCrewResponse.id,
                    selectIncidentCrewResponse.firstName,
                    selectIncidentCrewResponse.lastName,
                )))
            else model

    return model
}
