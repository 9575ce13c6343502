/*
 * Checks WorkerQueue with isAutomatic = true, where submitted tasks start without a further call
 * and run one at a time in submit order. Each test holds its first task on a latch so the rest are
 * still queued when cancelTask or cancelAfterCurrentTask is called. The test then reads what ran.
 */
package ai.evtalix.airmesh_sdk_android.utils

import android.app.Application

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The queue the offline upload manager runs its log uploads through, one at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkerQueueTest {

    @Test
    fun tasksRunOneAfterAnotherAndACancelledOrFailingOneDoesNotStopTheRest() = runBlocking {
        val queue = WorkerQueue(isAutomatic = true)
        val ran = CopyOnWriteArrayList<String>()
        val firstMayFinish = CompletableDeferred<Unit>()

        queue.submit("1") { firstMayFinish.await(); ran += "1" }
        queue.submit("2") { ran += "2" }
        // The thrown exception stays inside the queue, and task 4 still runs after it.
        queue.submit("3") { throw IllegalStateException("upload failed") }
        queue.submit("4") { ran += "4" }
        // Task "2" is cancelled while still queued, so it leaves the current jobs at once. The
        // list is sorted because its order is not pinned.
        queue.cancelTask("2")
        assertEquals(listOf("1", "3", "4"), queue.getCurrentJobs().sorted())
        firstMayFinish.complete(Unit)

        // isWorking turns false once the queue has drained; the test waits for that instead of
        // sleeping.
        withTimeout(5_000) { queue.isWorking.first { !it } }
        assertEquals(listOf("1", "4"), ran)
        assertEquals(emptyList<String>(), queue.getCurrentJobs())
    }

    // When the network drops, the upload in progress finishes and the queue stops there.
    @Test
    fun cancelAfterCurrentTaskLetsTheRunningTaskFinishAndDropsTheRest() = runBlocking {
        val queue = WorkerQueue(isAutomatic = true)
        val ran = CopyOnWriteArrayList<String>()
        val firstMayFinish = CompletableDeferred<Unit>()

        queue.submit("1") { firstMayFinish.await(); ran += "1" }
        queue.submit("2") { ran += "2" }
        // This is called while "1" is blocked, so "1" runs to its end but "2" never starts.
        queue.cancelAfterCurrentTask()
        firstMayFinish.complete(Unit)
        // Nothing signals the dropped tasks, so a fixed wait gives "2" the chance to run wrongly
        // before the check.
        delay(500)

        assertEquals(listOf("1"), ran)
    }
}
