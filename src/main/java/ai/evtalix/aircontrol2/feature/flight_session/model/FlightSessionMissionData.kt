/*
 * Mission tied to a flight session; UUID and id may be null, title and area default to null.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionArea

data class FlightSessionMissionData(
    val missionUUID: String?,
    val missionId: Int?,
    val missionTitle: String? = null,
    val missionArea: EvtalixMissionArea? = null,
)
