package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import dagger.hilt.android.EntryPointAccessors

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC type dialog (107 or 44809) shown over MainActivity with its Hilt-made view model: the
 * choice it reports to its caller and stores for the request.
 */
@RunWith(RobolectricTestRunner::class)
class LaancTypeDialogTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dismissWith(button: Int): String? {
        var action: String? = null
        activity.supportFragmentManager.setFragmentResultListener("LaancTypeDialog", activity) { _, result ->
            action = result.getString("dismissAction")
        }
        val dialog = LaancTypeDialog()
        dialog.show(activity.supportFragmentManager, LaancTypeDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return action
    }

    // Picking Recreational closes the dialog reporting a button choice and makes it the request's
    // type; Cancel reports a cancel and leaves the type alone.
    @Test
    fun choiceIsReportedAndStored() {
        val laanc = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication() as MainApplication, FeatureEntryPoint::class.java
        ).laancRepository()

        assertEquals("BUTTON_CHOICE" to LaancType.Recreational, dismissWith(R.id.btnRecreational) to laanc.laancType.value)
        assertEquals("CANCEL" to LaancType.Recreational, dismissWith(R.id.btnCancel) to laanc.laancType.value)
    }
}
