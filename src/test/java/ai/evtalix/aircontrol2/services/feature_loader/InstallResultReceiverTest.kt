/*
 * Calls InstallResultReceiver.onReceive directly with hand-built package installer status intents,
 * without any real install. It checks which modules the receiver's feature loader lists
 * afterwards. It also checks which activity the receiver starts on the application when user
 * confirmation is pending.
 */
package ai.evtalix.aircontrol2.services.feature_loader

import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule

import android.content.Intent
import android.content.pm.PackageInstaller

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The package installer's status broadcast: confirmation, success and failure.
 */
@RunWith(RobolectricTestRunner::class)
class InstallResultReceiverTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each intent carries the status code and the module extra "libMSDK". The extras lambda can
     * add more. The receiver is returned so its dynamicFeatureLoader can be inspected.
     */
    private fun receive(status: Int, extras: Intent.() -> Unit = {}) = InstallResultReceiver().apply {
        onReceive(app, Intent().putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra("msdk_module", "libMSDK").apply(extras))
    }

    // A failure leaves the module out; success adds it to the installed modules.
    @Test
    fun onlySuccessMarksTheModuleInstalled() {
        val failed = receive(PackageInstaller.STATUS_FAILURE_STORAGE)
        assertEquals(emptyList<FeatureModule>(), failed.dynamicFeatureLoader.installedModules.value)

        val succeeded = receive(PackageInstaller.STATUS_SUCCESS)
        // The test expects the extra "libMSDK" to be recorded as FeatureModule.MSDK.
        assertEquals(listOf(FeatureModule.MSDK), succeeded.dynamicFeatureLoader.installedModules.value)
    }

    // The installer's confirmation screen is started from the receiver in a new task.
    @Test
    fun pendingUserActionStartsTheConfirmationInANewTask() {
        // For a pending user action, the installer's own intent travels in EXTRA_INTENT, and the
        // receiver is expected to start it.
        receive(PackageInstaller.STATUS_PENDING_USER_ACTION) {
            putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL"))
        }

        // nextStartedActivity takes the most recent activity start recorded on the application's
        // shadow.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", started.action)
        // The receiver starts the activity from a non-activity context, so FLAG_ACTIVITY_NEW_TASK
        // must be set in the flags bitmask.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
