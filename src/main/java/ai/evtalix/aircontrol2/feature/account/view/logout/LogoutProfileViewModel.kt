/*
 * Holds the logout action for LogoutProfileView, passing a profile's cognitoSub on to the account
 * repository.
 */
package ai.evtalix.aircontrol2.feature.account.view.logout

import ai.evtalix.aircontrol2.feature.account.model.LogoutSource
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LogoutProfileViewModel @Inject constructor(
    private val evtalixAccountRepository : EvtalixAccountRepository,
) : ViewModel() {
    /**
     * The logout source and token check source are always USER_INITIATED and LOGOUT_BUTTON; it
     * returns Unit, so the caller gets no result back.
     */
    fun logoutProfile(cognitoSub: String) {
        evtalixAccountRepository.sendLogoutEvent(
            cognitoSub = cognitoSub,
            logoutSource = LogoutSource.USER_INITIATED,
            tokenCheckSource = TokenCheckSource.LOGOUT_BUTTON,
        )

    }
}
