/*
 * Backs the LAANC phone-number screen by re-exposing the account repository's authentication and
 * profile flows, turning each typed number into a validity flag, and sending a chosen number to
 * the repository. Typing drives onPhoneNumberChanged, which updates phoneNumberValid; submitting
 * drives submitPhoneNumber, which reports its outcome through updatePhoneSuccess and a callback.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.util.ValidationHelper
import ai.evtalix.aircontrol2.util.toValue
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LaancPhoneViewModel @Inject constructor(application: Application,
    private val evtalixAccountRepository: EvtalixAccountRepository
): ObservableViewModel(application) {

    companion object {
        private const val TAG = "LaancViewModel"
    }

    val authenticated: StateFlow<Boolean> = evtalixAccountRepository.authenticated
    val profile: StateFlow<ProfileState?> = evtalixAccountRepository.userState

    /**
     * Starts false, so the number counts as invalid until the first change is validated.
     */
    private val _phoneNumberValid = MutableLiveData(false)

    val phoneNumberValid : LiveData<Boolean> = _phoneNumberValid

    private val _updatePhoneSuccess : MutableLiveData<SingleEvent<Boolean>> = MutableLiveData()

    val updatePhoneSuccess : LiveData<SingleEvent<Boolean>> = _updatePhoneSuccess

    fun onPhoneNumberChanged(number: String) {
        _phoneNumberValid.toValue(ValidationHelper.validatePhoneNumber(number))
    }

    /**
     * The coroutine runs on Dispatchers.IO, so callback is invoked on an IO thread rather than the
     * main thread.
     */
    fun submitPhoneNumber(number: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val success = evtalixAccountRepository.updateProfilePhoneNumber(number)
            // The same success value goes to observers of updatePhoneSuccess and then to callback,
            // in that order.
            _updatePhoneSuccess.toValue(SingleEvent(success))
            callback(success)
        }
    }
}
