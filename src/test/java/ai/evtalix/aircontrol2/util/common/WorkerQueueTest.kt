/*
 * Checks that a WorkerQueue in automatic mode runs the tasks it is given in the order they were
 * submitted, and skips a task whose id is cancelled before it starts. The test ends once the
 * queue's isWorking flow reports it has gone idle.
 */
package ai.evtalix.aircontrol2.util.common

import android.app.Application

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The queue the app's offline uploads, mission actions and map indicators run through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkerQueueTest {

    @Test
    fun tasksRunOneAfterAnotherAndACancelledOneIsSkipped() = runBlocking {
        val queue = WorkerQueue(isAutomatic = true)
        val ran = CopyOnWriteArrayList<String>()
        // This keeps upload-1 suspended, so upload-2 is still waiting in the queue when it is
        // cancelled; without it, upload-2 might already have run.
        val firstMayFinish = CompletableDeferred<Unit>()

        queue.submit("upload-1") { firstMayFinish.await(); ran += "upload-1" }
        queue.submit("upload-2") { ran += "upload-2" }
        queue.submit { ran += "upload-3" }
        queue.cancelTask("upload-2")
        firstMayFinish.complete(Unit)

        // The test treats isWorking turning false as the queue having drained. The timeout makes a
        // stalled queue fail the test instead of hanging it.
        withTimeout(5_000) { queue.isWorking.first { !it } }
        assertEquals(listOf("upload-1", "upload-3"), ran)
    }
}
