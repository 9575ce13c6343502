/*
 * Hands callers an IFSMediaActions implementation that matches the current connection state. Media
 * and log imports then go either through the online manager or into the local event store.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.content.Context
import com.google.gson.Gson

class FSMediaManagerFactory(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val apiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val gson: Gson,
) {
    /**
     * Both managers are created eagerly with the factory and reused, so every getManager call
     * returns one of these two instances.
     */
    private val onlineManager = OnlineFSMediaManager(context, apiService, appDatabase.logDao(), appDatabase.mediaDao(), gson)
    private val offlineManager = OfflineFSMediaManager(appDatabase, gson)

    /**
     * Checks connectivity on each call, so a held result keeps its mode after the network changes.
     */
    fun getManager(): IFSMediaActions {
        return if (networkConnection.connectionStatus.value) onlineManager else offlineManager
    }
}
