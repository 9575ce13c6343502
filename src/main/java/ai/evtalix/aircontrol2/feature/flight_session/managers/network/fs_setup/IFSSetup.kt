package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup

import ai.evtalix.aircontrol2.feature.flight_session.model.FlightSessionSetupData
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.GetFlightSession
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission

/**
 * What an online or offline setup manager loads for the flight session setup.
 */
interface IFSSetup {

    suspend fun getFlightSessionSetup(): FlightSessionSetupData?

    suspend fun getMission(missionId: Int): EvtalixMission?

    suspend fun getExistingFlightSession(flightSessionId: String?): GetFlightSession?
}
