package ai.evtalix.aircontrol2.services.notificaiton

import ai.evtalix.aircontrol2.services.notificaiton.model.NotificationEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedList
import java.util.Queue

/**
 * Shows at most one notification at a time; later ones wait in FIFO order, and no tag appears
 * twice across current and pending.
 */
internal class NotificationServiceImp : NotificationService {

    /**
     * Guards pendingQueue, a non-thread-safe LinkedList, and the check-then-set of the current
     * notification.
     */
    private val mutex = Mutex()

    private val _currentNotification = MutableStateFlow<NotificationEvent?>(null)
    override val currentNotification = _currentNotification.asStateFlow()

    private val pendingQueue: Queue<NotificationEvent> = LinkedList()

    /**
     * Adds a notification to the queue. If a notification with the same tag
     * is already being displayed or is pending, it will be ignored.
     * If no notification is currently displayed, it becomes active immediately.
     * Otherwise, it is appended to pendingQueue.
     */
    override suspend fun addNotification(notificationEvent: NotificationEvent) {
        mutex.withLock {
            // Only the tag is compared, so a dismissed tag can be added again.
            val alreadyPending = pendingQueue.any { it.tag == notificationEvent.tag }
            val alreadyCurrent = currentNotification.value?.tag == notificationEvent.tag

            if (alreadyPending || alreadyCurrent) {
                // Already pending or a notification with the same tag is on screen → ignore.
                return
            }

            // Otherwise, enqueue it. The add() call appends to the end of the queue.
            pendingQueue.add(notificationEvent)

            // If nothing is currently displayed, make this the active notification immediately.
            if (currentNotification.value == null) {
                // Runs inside the lock; Mutex is not reentrant, so showNextNotification must not
                // lock again.
                showNextNotification()
            }
        }
    }

    /**
     * Pulls the next item from pendingQueue (if any) and sets it as _currentNotification.
     */
    private suspend fun showNextNotification() {
        if (pendingQueue.isNotEmpty()) {
            // poll() removes from the head of the queue, i.e. FIFO order.
            val next = pendingQueue.poll()
            // We know it's non-null because isNotEmpty() was true.
            _currentNotification.value = next
        }
    }

    /**
     * Dismisses the currently displayed notification. Once dismissed, it automatically pulls
     * the next one from the pendingQueue (if there is one).
     */
    override suspend fun dismissNotification() {
        mutex.withLock {
            // Cleared first so an empty queue leaves null, letting the next addNotification show
            // at once.
            _currentNotification.value = null
            showNextNotification()
        }
    }

    companion object {
        private const val TAG = "NotificationService"
    }
}
