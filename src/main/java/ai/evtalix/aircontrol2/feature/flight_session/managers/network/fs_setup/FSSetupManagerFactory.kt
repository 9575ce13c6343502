/*
 * Supplies an FSSetupManager whose online or offline variant is chosen by the network connection
 * state. Both variants share the context, flight session repository, location service and account
 * repository. The online one also gets the API service and online mission service, while the
 * offline one gets the database, Gson and offline mission service.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.content.Context
import com.google.gson.Gson

class FSSetupManagerFactory(
    private val context: Context,
    private val flightSessionRepository: FlightSessionRepository,
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val locationService: LocationService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val evtalixMissionRepository: EvtalixMissionRepository,
    private val networkConnection: NetworkConnection,
    private val onlineMissionService: OnlineMissionService,
    private val offlineMissionService: OfflineMissionService,
    private val gson: Gson,
) {
    /**
     * Built once with the factory, so every online getManager result is this same instance.
     */
    private val onlineManager = OnlineFSSetupManager(
        context, flightSessionRepository, locationService, evtalixAccountRepository, apiService, onlineMissionService,
    )
    /**
     * Likewise built once, so all offline callers receive this single instance.
     */
    private val offlineManager = OfflineFSSetupManager(
        context, appDatabase, flightSessionRepository, locationService, evtalixAccountRepository, gson, offlineMissionService,
    )

    /**
     * Chooses by the current connection status on every call, and a held manager keeps its mode
     * after connectivity changes.
     */
    fun getManager(): FSSetupManager {
        // A true connection status value selects the online manager, and false selects the offline
        // one.
        return if (networkConnection.connectionStatus.value) onlineManager else offlineManager
    }
}
