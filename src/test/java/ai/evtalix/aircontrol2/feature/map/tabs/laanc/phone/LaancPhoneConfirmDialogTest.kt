package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.StandInPilot
import ai.evtalix.aircontrol2.host.await

import android.os.Looper
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import backend.BackendStandIn

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC phone confirmation dialog shown over MainActivity with its Hilt-made view model, signed
 * out, or signed in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LaancPhoneConfirmDialogTest {

    private lateinit var activity: AppCompatActivity

    /** What the dialog last reported in its result, null until it closes. */
    private var validPhone: Boolean? = null

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Submit is enabled only while the typed number is valid; a submission that fails closes the
    // dialog reporting no valid phone.
    @Test
    fun submitFollowsTheNumberAndFailureIsReported() {
        val dialog = showDialog()
        val phone = dialog.requireView().findViewById<EditText>(R.id.editTextPhone)
        val submit = dialog.requireView().findViewById<Button>(R.id.btnSubmit)

        val enabled = listOf("5", "(555) 123-4567").map { typed ->
            phone.setText(typed)
            shadowOf(Looper.getMainLooper()).idle()
            submit.isEnabled
        }
        submit.performClick()

        assertEquals(listOf(false, true), enabled)
        assertEquals(false, await({ validPhone }) { it != null })
    }

    // Signed in, a number that the account server takes closes the dialog reporting a valid phone,
    // so the LAANC request goes on to its type.
    @Test
    fun acceptedNumberIsReportedValid() = BackendStandIn.start().use { backend ->
        StandInPilot.signIn(EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java), backend)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = showDialog()

        dialog.requireView().findViewById<EditText>(R.id.editTextPhone).setText("(555) 123-4567")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<Button>(R.id.btnSubmit).performClick()

        assertEquals(true, await({ validPhone }) { it != null })
    }

    private fun showDialog(): LaancPhoneConfirmDialog {
        activity.supportFragmentManager.setFragmentResultListener(LaancPhoneConfirmDialog.TAG, activity) { _, result ->
            validPhone = result.getBoolean("validPhone")
        }
        val dialog = LaancPhoneConfirmDialog()
        dialog.show(activity.supportFragmentManager, LaancPhoneConfirmDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }
}
