/*
 * Declares the suspending source that callers load notices from, as a list.
 */
package ai.evtalix.aircontrol2.feature.notice.repository

import ai.evtalix.aircontrol2.feature.notice.model.LaancNotification

interface LaancNoticeRepository {
    suspend fun getNotifications(): List<LaancNotification>
}
