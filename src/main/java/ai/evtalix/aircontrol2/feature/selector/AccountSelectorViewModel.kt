/*
 * Backs the account selection screen: it exposes the repository's account list, decides whether
 * the empty state should show, and handles a tapped account. A selection runs on the IO dispatcher
 * and asks the repository to select the account. On success it navigates to the map when reached
 * from login, or back otherwise, then records an authenticated global login step stamped with the
 * current time. Toasts switch to the main dispatcher because the surrounding work runs on IO.
 */
package ai.evtalix.aircontrol2.feature.selector

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavEvent
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class AccountSelectorViewModel @Inject constructor(
    private val application: Application,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : ObservableViewModel(application),
    AccountListAdapter.OnAccountSelectedListener {

    companion object {
        private const val TAG = "AccountSelectorViewModel"
    }

    /**
     * Exposes the repository's flow itself, so showEmptySelector reads whatever the repository
     * last emitted.
     */
    val accountList: StateFlow<List<Account>> = evtalixAccountRepository.accountList

    fun onButtonClick(view: View) {
        when (view.id) {
            R.id.btnNoAccountReturn -> {
                navigate(SingleEvent(NavEvent.To(R.id.action_accountSelectorFragment_to_loginFragment)))
            }
        }
    }

    /**
     * True for no accounts, or for exactly one account whose status is enterprise_expired or
     * trial_expired; with two or more accounts it returns false even if all are expired.
     */
    fun showEmptySelector(): Boolean {
        if (accountList.value.isEmpty()) {
            return true
        } else if (accountList.value.size == 1) {
            return accountList.value[0].subscriptionStatus == "enterprise_expired" ||
                    accountList.value[0].subscriptionStatus == "trial_expired"
        }

        return false
    }

    override fun onAccountSelected(params: AccountSelectParams) {
        viewModelScope.launch(Dispatchers.IO) {
            // An expired status only adds a warning toast; the selection below still runs.
            if (params.account.subscriptionStatus == "enterprise_expired" ||
                params.account.subscriptionStatus == "trial_expired"
            ) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        application,
                        R.string.no_account_description_text,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            val success = evtalixAccountRepository.selectAccount(
                params.cognitoSub,
                params.account,
                params.idToken
            )
            if (success) {
                // After login the map screen is the target; otherwise the user returns to the
                // previous screen.
                if (params.fromLogin) {
                    navigate(
                        SingleEvent(
                            NavEvent.To(
                                R.id.action_accountSelectorFragment_to_airspaceMapFragment
                            )
                        )
                    )
                } else {
                    navigate(SingleEvent(NavEvent.Back))
                }
                // Runs only on success, after navigation has been requested, and starts its own
                // coroutine.
                setGlobalLoginState()
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        application,
                        application.getString(R.string.select_account_error),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        }
    }

    private fun setGlobalLoginState() {
        // Launched without a dispatcher, so it uses the viewModelScope default instead of the
        // caller's IO context.
        viewModelScope.launch {
            evtalixAccountRepository.setGlobalLoginState(
                GlobalLoginStep.Authenticated(
                    System.currentTimeMillis()
                )
            )
        }
    }
}
