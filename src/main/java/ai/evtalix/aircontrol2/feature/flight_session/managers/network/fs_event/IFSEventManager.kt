package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event

import ai.evtalix.aircontrol2.feature.flight_session.model.create_session.CreateFlightSessionBody
import ai.evtalix.aircontrol2.feature.flight_session.model.event.IFlightSessionEvent

/**
 * Shared by the online and offline event managers.
 */
interface IFSEventManager {

    /**
     * Returns the uuid of the created session, or null when it could not be created.
     */
    suspend fun createFlightSession(body: CreateFlightSessionBody): String?

    suspend fun newFlightSessionEvent(event: IFlightSessionEvent): Boolean
}
