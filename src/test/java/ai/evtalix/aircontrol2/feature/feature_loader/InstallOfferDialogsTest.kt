package ai.evtalix.aircontrol2.feature.feature_loader

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogFragment
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.InstallingSession
import ai.evtalix.aircontrol2.host.await
import ai.evtalix.aircontrol2.services.feature_loader.InstallResultReceiver
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallState
import ai.evtalix.aircontrol2.services.notificaiton.model.NotificationEvent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/**
 * The install offers queued as notifications and shown over MainActivity: the MSDK module offer and the
 * RC upgrade offer, and the upgrade fetched from the update bucket of the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InstallOfferDialogsTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private lateinit var activity: MainActivity
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java) }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the offer dialog queued under [tag] to show its buttons. */
    private fun offer(tag: String): AlertDialog {
        val fragment = await({ activity.supportFragmentManager.findFragmentByTag(tag) }) { it != null }
        val dialog = (fragment as DialogFragment).dialog as AlertDialog
        await({ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString() }) { it.isNotBlank() }
        return dialog
    }

    private fun texts(dialog: AlertDialog) = listOf(
        dialog.findViewById<TextView>(R.id.messageText)!!.text.toString(),
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString(),
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString(),
    )

    // On a DJI device the automatic offer shows; "never ask again" closes it and stops further offers.
    @Test
    fun automaticMsdkOfferCanBeRefusedForGood() = runBlocking {
        ShadowBuild.setBrand("dji")
        start()
        entryPoint.autoNotificationHandler().checkMSDK(false)

        val dialog = offer("MSDKDialogTag")
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(activity.getString(R.string.msdk_feature_title), title)
        assertEquals(
            listOf(activity.getString(R.string.msdk_feature_desc), activity.getString(R.string.install), activity.getString(R.string.never_ask_again)),
            texts(dialog)
        )

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await({ entryPoint.notificationService().currentNotification.value }) { it == null }
        assertFalse(dialog.isShowing)
        assertTrue(entryPoint.sharedPreferencesHelper().getBoolean("MSDK_DoNotAskAgain", false))
        entryPoint.autoNotificationHandler().checkMSDK(false)
        assertNull(entryPoint.notificationService().currentNotification.value)
    }

    // Asked for by the user, the offer's second button is a plain cancel.
    @Test
    fun requestedMsdkOfferOffersCancel() = runBlocking {
        start()
        entryPoint.autoNotificationHandler().checkMSDK(true)

        val dialog = offer("MSDKDialogTag")
        assertEquals(activity.getString(R.string.cancel), texts(dialog)[2])
    }

    // The RC upgrade offer: "Remind later" closes it, clears the notification and puts the check off.
    @Test
    fun rcUpgradeOfferRemindLaterDefersTheCheck() = runBlocking {
        start()
        entryPoint.notificationService().addNotification(NotificationEvent(RCUpgradeDialogFragment::class.java, "ApkInfoTag"))

        val dialog = offer("ApkInfoTag")
        assertEquals(
            listOf(activity.getString(R.string.dialog_update_available_message), activity.getString(R.string.upgrade), activity.getString(R.string.remind_later)),
            texts(dialog)
        )
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progressGroup)!!.visibility)

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await({ entryPoint.notificationService().currentNotification.value }) { it == null }
        assertFalse(dialog.isShowing)
        assertTrue(entryPoint.sharedPreferencesHelper().getLong("apkCheckDeferredUntil", 0L) > System.currentTimeMillis())
    }

    // At start, the newer app version in the update bucket (listed over two pages) is offered; "Upgrade" downloads
    // its file from the bucket into the app's splits folder and commits it to the package installer.
    @Test
    fun newerVersionInTheBucketIsOfferedAndDownloaded() = BackendStandIn.start().use { backend ->
        val app = RuntimeEnvironment.getApplication()
        start()

        val dialog = offer("ApkInfoTag")
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(activity.getString(R.string.dialog_update_available_title, "3.12.0.1"), title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The installer's report of the commit goes to InstallResultReceiver through the main looper, which is not
        // run again here: Robolectric's installer sends it without the status that Android adds.
        val reported = { shadowOf(app).broadcastIntents.any { it.component?.className == InstallResultReceiver::class.java.name } }
        repeat(1500) { if (!reported()) Thread.sleep(10) }
        assertTrue(reported())
        val fragment = activity.supportFragmentManager.findFragmentByTag("ApkInfoTag") as RCUpgradeDialogFragment
        assertEquals(FeatureInstallState.Installing, fragment.viewModel.currentState.value)
        assertArrayEquals(File(backend.dir, "bucket/v3.12.0.1.apk").readBytes(), File(app.filesDir, "splits/v3.12.0.1.apk").readBytes())
        assertTrue(backend.requests.any { it.startsWith("GET /?list-type=2&continuation-token=") })
    }

    /** The texts that the Compose screens in [view] show. */
    private fun composeTexts(view: View): List<AnnotatedString> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { nodes ->
            nodes.flatMap(SemanticsNode::children).ifEmpty { null }
        }.flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // From Connect aircraft, the drone SDK is installed: the module's file is downloaded from the update bucket and
    // committed to the package installer, whose success marks the module installed; the app then launches it, and
    // the module connects its aircraft.
    @Test
    @Config(shadows = [InstallingSession::class])
    fun droneSdkInstalledFromConnectAircraftConnectsTheAircraft() = BackendStandIn.start().use { backend ->
        start()
        // The bucket's newer app version is offered first at start; put off, it makes way for the module's offer.
        offer("ApkInfoTag").getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        activity.navController.navigate(R.id.connectAircraftFragment, bundleOf("flight_method" to "AIR_CONTROL"))
        val install = activity.getString(R.string.connect_aircraft_install_msdk)
        val link = await({ composeTexts(activity.window.decorView).firstOrNull { it.text == install } }) { it != null }!!
        (link.getLinkAnnotations(0, link.length).single().item as LinkAnnotation.Clickable).let {
            it.linkInteractionListener!!.onClick(it)
        }
        offer("MSDKDialogTag").getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val monitor = entryPoint.droneConnectionMonitor()
        await({ monitor.droneTelemetryManager.value.droneConnected.value }) { it }
        val module = File(backend.dir, "bucket").listFiles()!!.single { it.name.startsWith("libMSDK-") }
        assertArrayEquals(module.readBytes(), File(activity.filesDir, "splits/${module.name}").readBytes())
    }
}
