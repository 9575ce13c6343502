package ai.evtalix.aircontrol2.feature.version

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app upgrade dialog, shown over MainActivity with its Hilt-made view model. No newer APK has been
 * found, so there is nothing to download.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeAppDialogFragmentTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private lateinit var activity: MainActivity

    private fun show(): AlertDialog {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = UpgradeAppDialogFragment()
        fragment.show(activity.supportFragmentManager, "upgrade")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog
    }

    // "Remind later" closes the dialog and puts the next check off until tomorrow.
    @Test
    fun remindLaterDefersTheCheck() {
        val dialog = show()
        val remind = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.remind_later), remind.text.toString())

        remind.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        val prefs = EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java).sharedPreferencesHelper()
        assertTrue(prefs.getLong("apkCheckDeferredUntil", 0L) > System.currentTimeMillis())
    }

    // "Upgrade" with no APK to fetch ends on the failed-download message with an OK button.
    @Test
    fun upgradeWithoutApkShowsTheFailure() {
        val dialog = show()
        val upgrade = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.upgrade), upgrade.text.toString())

        upgrade.performClick()

        val body = dialog.findViewById<TextView>(R.id.messageText)!!
        await({ body.text.toString() }) { it == activity.getString(R.string.dialog_download_apk_failed_message) }
        assertEquals(View.VISIBLE, body.visibility)
        assertEquals(activity.getString(R.string.ok), upgrade.text.toString())
    }
}
