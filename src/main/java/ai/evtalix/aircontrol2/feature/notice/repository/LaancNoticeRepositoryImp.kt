/*
 * Loads notices from the API and maps them to LaancNotification. A failed response, missing data
 * or any exception other than cancellation returns an empty list instead of throwing, and the
 * failure is logged at debug level. Cancellation is rethrown so that coroutine cancellation still
 * propagates.
 */
package ai.evtalix.aircontrol2.feature.notice.repository

import ai.evtalix.aircontrol2.feature.notice.model.LaancNotification
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.notice.LaancNoticeDto
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

class LaancNoticeRepositoryImp(
    private val evtalixApiService: EvtalixApiService
) : LaancNoticeRepository {
    companion object {
        private const val TAG = "LaancNoticeRepository"
    }

    override suspend fun getNotifications(): List<LaancNotification> {
        val notifications = mutableListOf<LaancNotification>()

        try {
            val response = evtalixApiService.getNotices()
            // A non-2xx status and a body without data both return the list while it is still
            // empty.
            if(!response.isSuccessful || response.body()?.data == null){
                Log.d(TAG, "getNotifications: failed to get notifications: ${response.errorBody()?.string()}")
                return notifications
            }

            val data : List<LaancNoticeDto> = response.body()?.data ?: listOf()
            data.forEach { dto ->
                // notices without a message are skipped; start time arrives in seconds
                val n = LaancNotification(
                    id = dto.id,
                    message = dto.message ?: return@forEach,
                    startedAtMilliseconds = dto.startedAt?.let { it * 1000 }
                )
                notifications.add(n)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.d(TAG, "getNotifications: failed to get notifications: ${e.localizedMessage}")
        }

        return notifications
    }
}
