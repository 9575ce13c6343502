package ai.evtalix.aircontrol2.feature.account.view.passcode_screen

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.account.model.ProfilePasscodeEvent
import ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base.BasePasscodeViewModel
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn

import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.EntryPointAccessors

import de.palm.composestateevents.StateEventWithContentTriggered

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile passcode screens (set, unlock, remove) of the multi-profile dialog, their view models made
 * by MainActivity's Hilt factory as hiltViewModel() makes them, over a stored profile in the app's
 * database. Passcodes are kept on the device, so no server is asked.
 */
@RunWith(RobolectricTestRunner::class)
class PasscodeViewModelsTest {

    private lateinit var activity: MainActivity

    @Before
    fun storeProfile() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val database = EntryPointAccessors.fromApplication(activity.application, FeatureEntryPoint::class.java).evtalixDatabase()
        runBlocking { database.cognitoUserDao().insertCognitoUser(CognitoUserEntity(SUB, "", null, null, null, null, 0L)) }
    }

    private fun <T : BasePasscodeViewModel> viewModel(type: Class<T>) = ViewModelProvider(activity)[type]

    /** Types [pin] and returns the event the screen gets, consuming it. */
    private fun BasePasscodeViewModel.enter(pin: String): ProfilePasscodeEvent? {
        pin.forEach { onDigitPressed(false, SUB, it.digitToInt()) }
        repeat(750) {
            val done = internalState.value.event is StateEventWithContentTriggered || internalState.value.pin.isEmpty()
            if (done && !state.value.disabledInput) return@repeat
            Thread.sleep(20)
        }
        return (internalState.value.event as? StateEventWithContentTriggered)?.content.also { onConsumed() }
    }

    private fun string(id: Int) = activity.getString(id)

    // Setting a passcode asks for it twice; a different second entry is refused, the same one is saved.
    @Test
    fun setPasscodeSavesOnlyAMatchingConfirmation() {
        val set = viewModel(ProfileSetPasscodeViewModel::class.java)

        assertEquals(null, set.enter("123456"))
        assertEquals(string(R.string.confirm_passcode) to "", set.state.value.title to set.internalState.value.pin)
        assertEquals(ProfilePasscodeEvent.ToastError(string(R.string.passcodes_must_match)), set.enter("654321"))
        repeat(6) { set.onDeletePressed() }
        assertEquals(ProfilePasscodeEvent.CloseDialog(string(R.string.passcode_set)), set.enter("123456"))
    }

    // Unlocking refuses a wrong passcode, clearing the pin for a retry, and unlocks with the right one.
    @Test
    fun unlockAcceptsOnlyTheSetPasscode() {
        val set = viewModel(ProfileSetPasscodeViewModel::class.java)
        set.enter("123456")
        set.enter("123456")
        val unlock = viewModel(UnlockProfileViewModel::class.java)

        assertEquals(ProfilePasscodeEvent.ToastError(string(R.string.incorrect_passcode)), unlock.enter("111111"))
        assertEquals("", unlock.internalState.value.pin)
        assertEquals(ProfilePasscodeEvent.UnlockAccount(SUB), unlock.enter("123456"))
    }

    // Removing needs the right passcode; afterwards the profile has none to unlock with.
    @Test
    fun removeNeedsTheSetPasscode() {
        val set = viewModel(ProfileSetPasscodeViewModel::class.java)
        set.enter("123456")
        set.enter("123456")
        val remove = viewModel(RemovePasscodeViewModel::class.java)

        assertEquals(ProfilePasscodeEvent.ToastError(string(R.string.incorrect_passcode)), remove.enter("111111"))
        assertEquals(ProfilePasscodeEvent.CloseDialog(null), remove.enter("123456"))
        val unlock = viewModel(UnlockProfileViewModel::class.java)
        assertEquals(ProfilePasscodeEvent.ToastError(string(R.string.incorrect_passcode)), unlock.enter("123456"))
    }

    private companion object {
        const val SUB = "profile-sub"
    }
}
