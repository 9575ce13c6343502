/*
 * Chooses between online and offline flight session event managers, which share the same
 * dependencies. One instance of each is built at construction. Each getManager call then returns
 * one of them based on connectivity at that moment.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import com.google.gson.Gson

class FSEventManagerFactory(
    // Shared Dependencies
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection,
    private val gson: Gson,
) {
    private val onlineManager: OnlineFSEventManager
    private val offlineManager: OfflineFSEventManager

    /**
     * Both managers are created once and reused by every getManager call, so their state lasts as
     * long as the factory does.
     */
    init {
        onlineManager = OnlineFSEventManager(apiService, evtalixAccountRepository)
        offlineManager = OfflineFSEventManager(evtalixAccountRepository, appDatabase, gson)
    }

    /**
     * Connectivity is read fresh on each call. A caller that keeps the returned manager will not
     * switch when the connection changes, so fetch it per operation. A true status gives the
     * online manager and false gives the offline one.
     */
    fun getManager(): IFSEventManager {
        val connectionStatus = networkConnection.connectionStatus.value

        if (connectionStatus) {
            return onlineManager
        }
        return offlineManager
    }
}
