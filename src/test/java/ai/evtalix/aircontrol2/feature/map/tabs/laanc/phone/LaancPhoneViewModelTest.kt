package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.host.await

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import java.util.concurrent.atomic.AtomicReference

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The LAANC phone confirmation's view model as MainActivity's Hilt factory makes it: the number check
 * and a submission while nobody is signed in (which fails before any server call; a signed-in update
 * needs the account server).
 */
@RunWith(RobolectricTestRunner::class)
class LaancPhoneViewModelTest {

    private lateinit var viewModel: LaancPhoneViewModel

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        viewModel = ViewModelProvider(activity)[LaancPhoneViewModel::class.java]
    }

    // Submitting without an account reports failure both to the callback and as a one-time event.
    @Test
    fun submitWithoutAccountFails() {
        val called = AtomicReference<Boolean?>()

        viewModel.submitPhoneNumber("+1 555 123 4567") { called.set(it) }

        assertEquals(false, await({ called.get() }) { it != null })
        assertEquals(false, await({ viewModel.updatePhoneSuccess.value }) { it != null }?.contentIfNotHandled)
    }

    // The whole text is checked on each change: separators are dropped, then 2 to 15 dialable
    // characters pass; blank, letters only, one digit and sixteen digits do not.
    @Test
    fun phoneNumberValidity() {
        val checked = listOf(
            "(555) 123-4567", "+44 20 7946 0958", "12", "", "   ", "phone", "5", "1234567890123456",
        ).map { number ->
            viewModel.onPhoneNumberChanged(number)
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.phoneNumberValid.value
        }

        assertEquals(listOf(true, true, true, false, false, false, false, false), checked)
    }
}
