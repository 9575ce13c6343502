/*
 * Publishes the notification currently shown as a nullable StateFlow, with suspend calls to queue
 * a new one or force the current one to be dismissed.
 */
package ai.evtalix.aircontrol2.services.notificaiton

import ai.evtalix.aircontrol2.services.notificaiton.model.NotificationEvent

import kotlinx.coroutines.flow.StateFlow

interface NotificationService
{
    val currentNotification: StateFlow<NotificationEvent?>

    suspend fun addNotification(notificationEvent: NotificationEvent)

    /**
     * Forces the current notification dialog to be dismissed
     * */
    suspend fun dismissNotification()
}
