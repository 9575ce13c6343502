package ai.evtalix.airmesh_sdk_android.utils

import android.app.Application

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lanes the SDK's facade runs flight starts and stops through, one at a time per aircraft serial number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UniqueTaskManagerTest {

    // A start that fails with an exception does not stop a later start or stop from running.
    @Test
    fun aFailingTaskDoesNotStopLaterOnes() = runBlocking {
        val manager = UniqueTaskManager()
        val failed = CompletableDeferred<Unit>()
        val ran = CompletableDeferred<Unit>()

        manager.executeTask("SN-1") { failed.complete(Unit); throw IllegalStateException("start failed") }
        failed.await()
        delay(200)
        manager.executeTask("SN-1") { ran.complete(Unit) }

        withTimeout(5_000) { ran.await() }
    }

    // A call made while an earlier one for the same aircraft is still running waits for it, even after the first
    // of those calls has finished.
    @Test
    fun aLaterCallWaitsForTheOneStillRunning() = runBlocking {
        val manager = UniqueTaskManager()
        val ran = CopyOnWriteArrayList<String>()
        val firstMayFinish = CompletableDeferred<Unit>()
        val secondStarted = CompletableDeferred<Unit>()
        val secondMayFinish = CompletableDeferred<Unit>()
        val thirdRan = CompletableDeferred<Unit>()

        manager.executeTask("SN-1") { firstMayFinish.await(); ran += "1" }
        manager.executeTask("SN-1") { secondStarted.complete(Unit); secondMayFinish.await(); ran += "2" }
        firstMayFinish.complete(Unit)
        withTimeout(5_000) { secondStarted.await() }
        manager.executeTask("SN-1") { ran += "3"; thirdRan.complete(Unit) }
        delay(300)
        secondMayFinish.complete(Unit)

        withTimeout(5_000) { thirdRan.await() }
        assertEquals(listOf("1", "2", "3"), ran)
    }
}
