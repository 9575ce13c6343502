package ai.evtalix.aircontrol2.services.notificaiton

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.feature_loader.MSDKFeatureDialogFragment
import ai.evtalix.aircontrol2.feature.notice.model.NotificationDialog
import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller
import ai.evtalix.aircontrol2.feature.version.dialogs.ApkUpToDateDialog
import ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogFragment
import ai.evtalix.aircontrol2.feature.version.model.S3BucketContent
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepositoryImp
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.feature_loader.SideloadDynamicFeatureLoader
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.services.upgrade.UpgradeServiceImp
import ai.evtalix.aircontrol2.util.S3FileItem

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import backend.BackendStandIn

import com.google.gson.JsonObject

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The automatic notifications: the APK check through UpgradeServiceImp (over a fake upgrade bucket,
 * wired as RaptorRcModule does) and the MSDK offer, queued on the app's NotificationService.
 */
@RunWith(RobolectricTestRunner::class)
class AutoNotificationHandlerTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    private class Bucket(private val keys: List<String>) : S3HelperService {
        override suspend fun downloadFile(file: S3FileItem, destinationPath: String, progressCallback: (Long, Long) -> Unit): Result<String> =
            Result.failure(Exception("not used"))

        override suspend fun getFiles(): Result<S3BucketContent> =
            Result.success(S3BucketContent(files = keys.map { S3FileItem(it, null, null) }))
    }

    private lateinit var repository: VersionRepositoryImp
    private lateinit var upgradeService: UpgradeServiceImp

    /** The handler as AppModule builds it, its upgrade service over the given bucket. */
    private fun handler(installed: String, vararg keys: String): AutoNotificationHandlerImp {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = installed
        val bucket = Bucket(keys.toList())
        repository = VersionRepositoryImp(entryPoint.s3ApiService(), bucket, entryPoint.sharedPreferencesHelper(), app)
        upgradeService = UpgradeServiceImp(repository)
        return AutoNotificationHandlerImp(
            entryPoint.notificationService(),
            upgradeService,
            entryPoint.laancNoticeRepository(),
            SideloadDynamicFeatureLoader(app, EvtalixPackageInstaller(bucket)),
            entryPoint.sharedPreferencesHelper(),
        )
    }

    private val current get() = entryPoint.notificationService().currentNotification.value

    // A newer APK found at start-up queues the upgrade dialog, with its version on the service.
    @Test
    fun startUpCheckQueuesTheUpgradeDialog() = runBlocking {
        val handler = handler("3.11.0.695", "apk/v3.12.0.1.apk")

        handler.checkApkStatus(true)

        assertEquals(RCUpgradeDialogFragment::class.java, current?.dialog)
        assertEquals("ApkInfoTag", current?.tag)
        assertEquals("3.12.0.1", upgradeService.newVersion.value)
    }

    // Up to date: the user's own check says so, the start-up check stays silent.
    @Test
    fun upToDateIsToldOnlyWhenTheUserAsks() = runBlocking {
        val handler = handler("3.12.0.1", "apk/v3.12.0.1.apk")

        handler.checkApkStatus(true)
        assertNull(current)

        handler.checkApkStatus(false)
        assertEquals(ApkUpToDateDialog::class.java, current?.dialog)
    }

    // "Remind later" silences the start-up check for the day, but the user's own check still offers it.
    @Test
    fun deferredCheckStillAnswersTheUser() = runBlocking {
        val handler = handler("3.11.0.695", "apk/v3.12.0.1.apk")
        repository.deferCheckToNextDay()

        handler.checkApkStatus(true)
        assertNull(current)

        handler.checkApkStatus(false)
        assertEquals(RCUpgradeDialogFragment::class.java, current?.dialog)
    }

    // The MSDK offer asked for by the user comes on any device, marked as not automatic.
    @Test
    fun requestedMsdkOfferIsQueued() = runBlocking {
        entryPoint.autoNotificationHandler().checkMSDK(true)

        assertEquals(MSDKFeatureDialogFragment::class.java, current?.dialog)
        assertEquals(false, current?.bundle?.getBoolean("auto_notification", true))
    }

    // The automatic MSDK offer comes only on a DJI device, and never after "never ask again".
    @Test
    fun automaticMsdkOfferOnlyOnDjiUntilRefused() = runBlocking {
        val handler = entryPoint.autoNotificationHandler()
        handler.checkMSDK(false)
        assertNull(current)

        ShadowBuild.setBrand("DJI")
        entryPoint.sharedPreferencesHelper().saveBoolean("MSDK_DoNotAskAgain", true)
        handler.checkMSDK(false)
        assertNull(current)

        entryPoint.sharedPreferencesHelper().saveBoolean("MSDK_DoNotAskAgain", false)
        handler.checkMSDK(false)
        assertEquals(MSDKFeatureDialogFragment::class.java, current?.dialog)
        assertEquals(true, current?.bundle?.getBoolean("auto_notification", false))
    }

    // A LAANC notice with no start time shows over the app with its message alone, no effective date under it.
    @Test
    fun noticeWithoutStartTimeShowsNoDate() = BackendStandIn.start().use { backend ->
        backend.store.all("notices").apply {
            clear()
            add(JsonObject().apply { addProperty("id", 7); addProperty("message", "LAANC is back up.") })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        entryPoint.autoNotificationHandler().fetchAfterAuthNotifications()

        // The upgrade offer that the stand-in's update bucket brings at start may come first; closed, the notice follows.
        val dialog = await({
            (activity.supportFragmentManager.findFragmentByTag("ApkInfoTag") as? DialogFragment)?.dismiss()
            activity.supportFragmentManager.findFragmentByTag("LaancNoticeTag-7")
        }) { it != null }
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        val shown = texts((dialog as NotificationDialog).dialog.window!!.decorView)
        assertEquals("LAANC is back up.", shown.single { it.startsWith("LAANC") }.trim())
    }
}
