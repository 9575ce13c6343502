/*
 * Drives a profile picker screen by merging stored profiles with cached token-service users into a
 * sorted list of UI items, and runs the add-account and switch-profile actions. Each action raises
 * the loading flag and may stop the live stream. It then publishes one navigation event as a
 * state-held one-shot. The screen must reset that event through onConsumedProfileSelectEvent so a
 * repeat of the same event counts as new. Both actions run on IO coroutines in viewModelScope.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select

import ai.evtalix.aircontrol2.feature.account.model.ProfileItemUI
import ai.evtalix.aircontrol2.feature.account.model.ProfileLockState
import ai.evtalix.aircontrol2.feature.account.model.SelectProfileEvent
import ai.evtalix.aircontrol2.feature.account.model.SelectProfileResult
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.credential.CredentialService
import ai.evtalix.aircontrol2.util.StringUtils
import ai.evtalix.aircontrol2.util.ext.minimumDelay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ProfileSelectViewModel @Inject constructor(
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val profileRepository: ProfileRepository,
    private val evtalixTokenService: EvtalixTokenService,
    private val liveStreamService: LiveStreamService,
    private val credentialService: CredentialService,
) : ViewModel() {

    /**
     * Recomputes whenever the active sub, the profiles or the users emit, and starts eagerly with
     * an empty list. A profile with no user entry under the same cognitoSub is dropped. Expiry is
     * judged only at the moment of an emission, so it does not flip by itself as time passes.
     */
    val allProfiles: StateFlow<List<ProfileItemUI>> = combine(
        evtalixTokenService.activeCognitoSub,
        profileRepository.observeAllProfiles().distinctUntilChanged(),
        evtalixTokenService.observeAllCognitoUsers().distinctUntilChanged()
    ) { activeCognitoSub, profiles, cognitoUsers ->
        val cognitoUsersMap = cognitoUsers.orEmpty().filterNotNull().associateBy { it.cognitoSub }
        profiles.mapNotNull { profile ->
            cognitoUsersMap[profile.cognitoSub]?.let { entity ->
                val lockState = if (entity.passcodeSalt != null && entity.passcodeHash != null) {
                    ProfileLockState.Locked(entity.passcodeSalt!!, entity.passcodeHash!!)
                } else ProfileLockState.Unlocked
                // Expiration timestamps are in seconds
                val isExpired = if (entity.idTokenExpiration != null && entity.refreshTokenExpiration != null) {
                    // Milliseconds are divided down to whole seconds to match the stored
                    // expirations, for example 1_700_000_000_123 becomes 1_700_000_000.
                    val now = System.currentTimeMillis() / 1000L
                    // Either token being past its expiry flags reauthentication. If either
                    // expiration is missing, the profile is never flagged.
                    entity.idTokenExpiration!! < now || entity.refreshTokenExpiration!! < now
                } else false
                // A missing email becomes an empty string, so such profiles sort ahead of all
                // others by email.
                ProfileItemUI(
                    cognitoSub = profile.cognitoSub,
                    profileId = profile.id.toLong(),
                    email = profile.email ?: "",
                    isCurrent = profile.cognitoSub == activeCognitoSub,
                    initials = StringUtils.getInitials(profile.firstname, profile.lastname),
                    lockState = lockState,
                    reauthenticationRequired = isExpired
                )
            }
        }.sortedBy { it.email }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading as StateFlow<Boolean>

    /**
     * Starts as consumed, meaning no event is pending until an action triggers one.
     */
    private val _profileSelectEvents: MutableStateFlow<StateEventWithContent<SelectProfileEvent>> =
        MutableStateFlow(consumed())
    val profileSelectEvents: StateFlow<StateEventWithContent<SelectProfileEvent>> = _profileSelectEvents

    fun onConsumedProfileSelectEvent() {
        _profileSelectEvents.value = consumed()
    }

    /**
     * With checkBiometrics set and biometrics enabled, only the clear-biometrics dialog event is
     * sent and the stream is left running.
     */
    fun onAddAccount(checkBiometrics: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            if (checkBiometrics && credentialService.isBiometricsEnabled()) {
                _profileSelectEvents.value = triggered(SelectProfileEvent.ShowClearBiometricDialog)
                _isLoading.emit(false)
                return@launch
            }
            // The stream stop runs inside minimumDelay with 500 ms, and the login event is set
            // only after that block returns.
            minimumDelay(500L) {
                liveStreamService.stopStreaming()
            }
            // No email is passed here, unlike the LoginRequired case in selectProfile.
            _profileSelectEvents.value = triggered(SelectProfileEvent.NavToLogin(email = null))
            _isLoading.emit(false)
        }
    }

    /**
     * isLogin only chooses the destination when the repository reports Authenticated: airspace
     * when true, closing the sheet when false.
     */
    fun selectProfile(isLogin: Boolean, cognitoSub: String, email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            minimumDelay(500L) {
                liveStreamService.stopStreaming()
                // The stream is stopped before switching, and the event is set inside the
                // minimumDelay block, so it arrives before loading is cleared.
                when (evtalixAccountRepository.selectProfile(cognitoSub = cognitoSub)) {
                    SelectProfileResult.Authenticated -> if (isLogin) {
                        _profileSelectEvents.value = triggered(SelectProfileEvent.NavToAirspace)
                    } else {
                        _profileSelectEvents.value = triggered(SelectProfileEvent.CloseSheet)
                    }

                    is SelectProfileResult.LoginRequired -> {
                        _profileSelectEvents.value = triggered(SelectProfileEvent.NavToLogin(email = email))
                    }
                }
            }
            _isLoading.emit(false)
        }
    }

}
