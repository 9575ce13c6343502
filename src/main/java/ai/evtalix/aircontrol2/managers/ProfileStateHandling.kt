/*
 * Rebuilds an OfflineUploadManager's upload work for a new profile state. It resets the failure
 * flag, swaps in a fresh worker queue, validates logs and, only when connected, queues the offline
 * categories. It then starts the queue in the background.
 */
package ai.evtalix.aircontrol2.managers

import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.util.common.WorkerQueue
import kotlinx.coroutines.launch

internal suspend fun OfflineUploadManager.handleProfileState(
    profileState: ProfileState,
    isConnected: Boolean,
) {
    // Without account data, nothing changes, including the existing queue and the failure flag.
    val accountData = profileState.toAccountData() ?: return
    anyPreviousFailed = false
    workerQueue?.cancel()
    workerQueue = null
    workerQueue = WorkerQueue(true)
    val accountId = accountData.accountId
    val profileId = accountData.profileId

    validateLogs(
        accountId = accountId,
        profileId = profileId,
    )

    // Log validation above runs regardless of connectivity, while the six additions below run only
    // when connected, in this order.
    if (isConnected) {
        addOfflineMissions(
            accountId = accountId,
            profileId = profileId,
        )

        addMissionTransitionEvents(
            accountId = accountId,
            profileId = profileId,
            token = accountData.idToken
        )

        getAllFlightSessions(
            accountId = accountId,
            profileId = profileId,
            token = accountData.idToken,
        )

        addOfflineIncidents(
            accountId = accountId,
            profileId = profileId,
        )

        addOfflineMaintenance(
            accountId = accountId,
            profileId = profileId,
        )

        addOfflineDocuments(
            accountId = accountId,
            profileId = profileId,
        )
    }

    // The queue runs in a launched coroutine, so this function returns without waiting for
    // uploads.
    workerQueue?.let { queue ->
        coroutineScope.launch {
            queue.runUploadQueue()
        }
    }
}
