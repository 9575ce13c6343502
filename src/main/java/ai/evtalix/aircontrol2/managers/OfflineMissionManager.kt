/*
 * Watches the signed-in profile and network connectivity. On every change of either, it rebuilds a
 * worker queue that sends stored offline missions to the online mission service. Each change
 * cancels the previous queue first, so at most one queue is active. While disconnected, the queue
 * is cleared and none is created.
 */
package ai.evtalix.aircontrol2.managers

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.common.WorkerQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class OfflineMissionManager(
    private val networkConnection: NetworkConnection,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val onlineMissionService: OnlineMissionService,
    private val appDatabase: AppDatabase,
) {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Replaced on each emission that has account data; it is null after such an emission while
     * disconnected.
     */
    private var workerQueue: WorkerQueue? = null
    private val _isWorking = MutableStateFlow(false)
    private val userState = evtalixAccountRepository.userState
    private val connectionStatus = networkConnection.connectionStatus
    val isWorking: StateFlow<Boolean> = _isWorking

    companion object {
        private const val TAG = "OfflineMissionManager"
    }

    init {
        coroutineScope.launch {
            combine(userState, connectionStatus) { profileState, isConnected->
                val accountData = profileState.toAccountData() ?: return@combine
                workerQueue?.cancel()
                workerQueue = null
                if (isConnected) {
                    workerQueue = WorkerQueue(true)
                    // Missions are read for the current account and profile with the SYNCED status
                    // argument, and each one becomes one submitted job.
                    appDatabase.offlineMissionDao().getOfflineMissionsByUser(
                        accountId = accountData.accountId,
                        profileId = accountData.profileId,
                        status = MissionSyncStatusEntity.SYNCED,
                    ).forEach { offlineMission ->
                        workerQueue?.submit {
                            onlineMissionService.updateOfflineMission(offlineMission)
                        }
                    }
                } else Unit
            }.collect()
        }
    }
}
