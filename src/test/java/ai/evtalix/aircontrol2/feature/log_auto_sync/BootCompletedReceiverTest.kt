/*
 * Calls BootCompletedReceiver directly with two boot broadcasts and counts the unique work that
 * WorkManager holds under AutoImportService.AUTO_IMPORT_WORKER_TAG after each one.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync

import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.services.auto_import.AutoImportService

import android.content.Intent

import androidx.work.WorkManager

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Boot sets up the periodic auto import; other broadcasts leave WorkManager alone.
 */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * Looks the work up by its unique work name, and get() blocks until WorkManager answers.
     */
    private fun autoImportWork() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork(AutoImportService.AUTO_IMPORT_WORKER_TAG).get()

    @Test
    fun bootSchedulesAutoImportAndOtherActionsDoNot() {
        // Cancels any work left over from earlier, so the count starts from a known state.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelUniqueWork(AutoImportService.AUTO_IMPORT_WORKER_TAG).result.get()
        // Cancelled work stays listed until it is pruned; pruning clears it, so the first count
        // can be zero.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).pruneWork().result.get()
        val app = RuntimeEnvironment.getApplication()

        // A locked boot broadcast must schedule nothing.
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertEquals(0, autoImportWork().size)

        // After the normal boot broadcast there must be exactly one entry under the name.
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(1, autoImportWork().size)
    }
}
