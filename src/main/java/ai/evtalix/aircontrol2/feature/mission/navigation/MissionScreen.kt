package ai.evtalix.aircontrol2.feature.mission.navigation

import kotlinx.serialization.Serializable

/**
 * MissionScreen contains routes of the mission tab.
 */
@Serializable
sealed class MissionScreen(val route: String) {

    data object Index : MissionScreen("mission_index")

    /**
     * title is shown while the mission loads. missionId is null for a mission that exists only on
     * the device, which is then found by its uuid.
     */
    @Serializable
    data class Detail(val missionId: Int?, val missionUUID: String, val title: String) :
        MissionScreen("mission_detail")

    /**
     * A null missionId creates a new mission.
     */
    @Serializable
    data class Edit(val missionId: Int?) : MissionScreen("mission_edit")
}
