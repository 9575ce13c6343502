/*
 * Keeps the edit-profile screen's state in one StateFlow and turns UI input events into state
 * updates and one-shot effects. On creation it fills the form from the repository's current user.
 * Then, when online and given an account id and id token, it fetches the profile and replaces the
 * fields, keeping the loading indicator up for a minimum time. Field edits copy the state with new
 * values, while save trims and validates them, calls the repository and rebuilds the fields from
 * the returned profile. Each outcome is reported through eventEffect, which the UI clears through
 * onConsumeEffect once handled.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileEffect
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileError
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileFields
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileInputEvent
import ai.evtalix.aircontrol2.feature.edit_profile.model.EditProfileState
import ai.evtalix.aircontrol2.feature.edit_profile.model.ProfileFormField
import ai.evtalix.aircontrol2.feature.edit_profile.model.toEditProfileFields
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditProfileViewModel @Inject constructor(
    application: Application,
    private val accountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection,
    private val gson: Gson,
) : ObservableViewModel(application) {

    companion object {
        private const val TAG = "EditProfileViewModel"
        /**
         * Equals 850 ms, the shortest time delayAnimation lets the initial load appear to take.
         */
        private const val MINIMUM_ANIMATION_DURATION_MS = 400L * 2L + 50L
    }

    /**
     * Starts with isLoading true so the screen shows loading until one of the init branches
     * finishes.
     */
    private val _editProfileState = MutableStateFlow(EditProfileState(isLoading = true))
    val editProfileState = _editProfileState.asStateFlow()

    val networkConnected = networkConnection.connectionStatus

    /**
     * Snapshot of the repository's user taken in init and replaced by the fetched or saved
     * profile; after a successful fetch or save the form fields are rebuilt from it.
     */
    private var initialProfile: ProfileState? = null

    /**
     * True when any of the five editable fields differs from the fields built from the
     * repository's current user; email is not compared. It is started eagerly so handleBackInput
     * can read its value synchronously. For example, editing only the phone number makes it true
     * until the text matches again.
     */
    private val isFormDirty =
        editProfileState.combine(accountRepository.userState) { currentState, initialState ->
            val currentFields = currentState.fields
            val initialFields = initialState.toEditProfileFields()
            initialFields.firstName != currentFields.firstName
                    || initialFields.lastName != currentFields.lastName
                    || initialFields.phoneNumber != currentFields.phoneNumber
                    || initialFields.faaNumber != currentFields.faaNumber
                    || initialFields.faaDate != currentFields.faaDate
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * False when there is no user or no passcode params, so the passcode counts as absent until
     * known.
     */
    val hasPasscode = accountRepository.userState.map { userSate ->
        userSate?.profilePasscodeParams?.hasPasscode ?: false
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Single entry point for UI input: text changes go to updateFields and actions go to their
     * handlers, which all answer through eventEffect.
     */
    fun onEditProfileInputEvent(event: EditProfileInputEvent) {
        when (event) {
            is EditProfileInputEvent.FaaDateChanged -> updateFields(faaDate = event.faaDate)
            is EditProfileInputEvent.FaaNumberChanged -> updateFields(faaNumber = event.faaNumber)
            is EditProfileInputEvent.FirstNameChanged -> updateFields(firstName = event.firstName)
            is EditProfileInputEvent.LastNameChanged -> updateFields(lastName = event.lastName)
            is EditProfileInputEvent.PhoneNumberChanged -> updateFields(phoneNumber = event.phoneNumber)

            EditProfileInputEvent.BackInput -> handleBackInput()
            EditProfileInputEvent.SaveChanges -> validateAndSaveProfile()
            EditProfileInputEvent.ChangePassword -> handleChangePassword()

            EditProfileInputEvent.UpdatePasscode -> updatePasscode()
            EditProfileInputEvent.DisablePasscode -> disablePasscode()
        }
    }

    /**
     * Needs the cognitoSub set by a successful profile fetch in init; without it an UNKNOWN_ERROR
     * effect is raised instead of the disable dialog.
     */
    private fun disablePasscode() {
        val cognitoSub = editProfileState.value.cognitoSub
        if (cognitoSub == null) {
            _editProfileState.update { it.copy(
                eventEffect = triggered(
                    (EditProfileEffect.NetworkError(
                        EditProfileError.UNKNOWN_ERROR
                    ))
                )
            ) }
            return
        }
        _editProfileState.update { it.copy(
            eventEffect = triggered(EditProfileEffect.ShowDiablePasscode(cognitoSub = cognitoSub))
        ) }
    }

    /**
     * Same guard as disablePasscode: if the fetch never supplied cognitoSub, the update dialog is
     * not opened and UNKNOWN_ERROR is shown.
     */
    private fun updatePasscode() {
        val cognitoSub = editProfileState.value.cognitoSub
        if (cognitoSub == null) {
            _editProfileState.update { it.copy(
                eventEffect = triggered(
                    (EditProfileEffect.NetworkError(
                        EditProfileError.UNKNOWN_ERROR
                    ))
                )
            ) }
            return
        }
        _editProfileState.update { it.copy(
            eventEffect = triggered(EditProfileEffect.ShowUpdatePasscode(cognitoSub = cognitoSub))
        ) }
    }

    /**
     * Defaults read the current fields, so a caller passes only the changed value and the others
     * are kept. A null email becomes an empty string. Each edit also triggers ClearFormErrors, so
     * errors from the last save attempt go away as the user types.
     */
    private fun updateFields(
        firstName: String = editProfileState.value.fields.firstName,
        lastName: String = editProfileState.value.fields.lastName,
        phoneNumber: String = editProfileState.value.fields.phoneNumber,
        faaNumber: String = editProfileState.value.fields.faaNumber,
        faaDate: Long? = editProfileState.value.fields.faaDate,
        email: String? = editProfileState.value.fields.email,
    ) {
        _editProfileState.update { it.copy(
            fields = EditProfileFields(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                faaNumber = faaNumber,
                email = email ?: "",
                faaDate = faaDate
            ),
            eventEffect = triggered(EditProfileEffect.ClearFormErrors)
        ) }
    }

    /**
     * Marks the current effect as handled so the UI does not act on it again.
     */
    fun onConsumeEffect() {
        _editProfileState.update { it.copy(eventEffect = consumed()) }
    }

    // Keeps the loading indicator visible for at least the minimum animation duration
    private suspend fun delayAnimation(startTime: Long) {
        // Example: if the fetch took 300 ms, elapsed is 300 and the coroutine waits 550 ms more;
        // at 850 ms or later it returns at once.
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed < MINIMUM_ANIMATION_DURATION_MS) {
            delay(MINIMUM_ANIMATION_DURATION_MS - elapsed)
        }
    }

    /**
     * Runs on the IO dispatcher. Offline, the form shows the stored user's fields with
     * INTERNET_REQUIRED and stops without fetching, and no minimum delay is applied on that path.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            initialProfile = accountRepository.userState.value

            // Null when no user is stored; the steps below then fall back to empty
            // EditProfileFields.
            val profileFields = initialProfile?.toEditProfileFields()

            if (!networkConnection.connectionStatus.value) {
                _editProfileState.update { it.copy(
                    fields = profileFields ?: EditProfileFields(),
                    isLoading = false,
                    eventEffect = triggered((EditProfileEffect.NetworkError(EditProfileError.INTERNET_REQUIRED)))
                ) }
                return@launch
            }

            // Shows the stored values under the loading indicator while the fetch runs.
            _editProfileState.update {
                it.copy(
                    fields = profileFields ?: EditProfileFields(),
                    isLoading = true
                )
            }
            // Start time for delayAnimation, taken after the stored fields are shown.
            val timeStarted = System.currentTimeMillis()

            val fields = initialProfile
            val userId = fields?.account?.id
            val idToken = fields?.tokens?.id_token
            // Both the account id and the id token are required; missing either skips the request
            // and reports FETCH_PROFILE_FAILED.
            if (userId != null && idToken != null) {
                val accountProfile = accountRepository.getProfile(userId, idToken)
                if (accountProfile != null) {
                    // Keeps the snapshot in step with the fetched profile, whose cognitoSub the
                    // passcode actions rely on.
                    initialProfile = initialProfile?.copy(profile = accountProfile)
                    // The delay comes before the update so isLoading turns false only after the
                    // minimum duration.
                    delayAnimation(timeStarted)
                    _editProfileState.update {
                        it.copy(
                            cognitoSub = accountProfile.cognitoSub,
                            fields = initialProfile.toEditProfileFields(),
                            isLoading = false)
                    }
                } else {
                    // A null profile is treated as a failed fetch, and the stored fields stay in
                    // the form.
                    delayAnimation(timeStarted)
                    _editProfileState.update {
                        it.copy(
                            isLoading = false,
                            eventEffect = triggered((EditProfileEffect.NetworkError(EditProfileError.FETCH_PROFILE_FAILED)))
                        )
                    }
                }
            } else {
                delayAnimation(timeStarted)
                _editProfileState.update {
                    it.copy(
                        isLoading = false,
                        eventEffect = triggered((EditProfileEffect.NetworkError(EditProfileError.FETCH_PROFILE_FAILED)))
                    )
                }
            }
        }
    }

    /**
     * The offline check comes first so nothing is validated or sent; isSaving is set only once the
     * request goes ahead.
     */
    private fun validateAndSaveProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!networkConnection.connectionStatus.value) {
                _editProfileState.update { it.copy(
                    isSaving = false,
                    eventEffect = triggered((EditProfileEffect.NetworkError(EditProfileError.INTERNET_REQUIRED)))
                ) }
                return@launch
            }
            _editProfileState.update { it.copy(isSaving = true) }

            // Values are trimmed, so input of only spaces counts as empty for validation, and the
            // trimmed values are what get saved.
            val fields = editProfileState.value.fields
            val firstName = fields.firstName.trim()
            val lastName = fields.lastName.trim()
            val phoneNumber = fields.phoneNumber.trim()
            val faaNumber = fields.faaNumber.trim()
            val faaDate = fields.faaDate
            val formErrors = validateFields(firstName, lastName, faaNumber, faaDate)

            if (formErrors.isNotEmpty()) {
                _editProfileState.update { it.copy(
                    isSaving = false,
                    eventEffect = triggered(EditProfileEffect.FormError(invalidFields = formErrors))
                ) }
                return@launch
            }

            // faaDate is passed unchanged; only the strings are trimmed.
            val profileSaveResult =
                accountRepository.updateProfile(firstName, lastName, phoneNumber, faaNumber, faaDate)
            val profile = profileSaveResult.getOrNull()

            // Success also needs a non-null profile; a successful Result holding null goes to the
            // error branch.
            if (profileSaveResult.isSuccess && profile != null) {
                initialProfile = initialProfile?.copy(profile = profile)

                // Fields are rebuilt from the returned profile, so the form shows what was saved
                // rather than what was typed.
                _editProfileState.update { it.copy(
                    fields = initialProfile.toEditProfileFields(),
                    isSaving = false,
                    eventEffect = triggered(EditProfileEffect.SuccessSaving)
                ) }
            } else {
                _editProfileState.update { it.copy(
                    isSaving = false,
                    eventEffect = triggered(EditProfileEffect.NetworkError(EditProfileError.UNKNOWN_ERROR))
                ) }
            }
        }
    }

    /**
     * Uses isFormDirty to choose between asking about unsaved changes and leaving directly.
     */
    private fun handleBackInput() {
        _editProfileState.update { it.copy(
            eventEffect = triggered(if (isFormDirty.value) EditProfileEffect.ShowUnsavedChanges else EditProfileEffect.NavigateBack)
        ) }
    }

    /**
     * Needs both host info from the tokens and an email from the profile, and either one missing
     * gives UNKNOWN_ERROR. SSO hosts get a web page with the email in the query, while other hosts
     * open the in-app change password flow with the email and host info.
     */
    private fun handleChangePassword() {
        val userState = accountRepository.userState.value
        val cognitoHostUrl = userState?.tokens?.cognitoHostInfo
        val userEmail = userState?.profile?.email

        if (userEmail == null || cognitoHostUrl == null) {
            _editProfileState.update { it.copy(
                eventEffect = triggered(
                    EditProfileEffect.NetworkError(
                        EditProfileError.UNKNOWN_ERROR
                    )
                )
            ) }
        } else {
            val effect = if (cognitoHostUrl.isSSO) {
                val url = getChangePasswordUrl(userEmail)
                EditProfileEffect.OpenWebUrl(url)
            } else {
                EditProfileEffect.ShowChangePassword(
                    email = userEmail,
                    cognitoHostInfo = cognitoHostUrl
                )
            }
            _editProfileState.update { it.copy(eventEffect = triggered(effect)) }
        }
    }

    private fun getChangePasswordUrl(userEmail: String): String {
        // Encoding keeps characters such as + and @ from breaking the query string; URLEncoder
        // turns them into %2B and %40.
        val encodedEmail = URLEncoder.encode(userEmail, "UTF-8")
        return "https://portal.example/reset-password?email=${encodedEmail}"
    }

    /**
     * Returns the fields to flag, in check order. The names are checked independently, and the FAA
     * number and date must be both set or both empty.
     */
    private fun validateFields(
        firstName: String,
        lastName: String,
        faaNumber: String,
        faaDate: Long?,
    ) = buildList {
        if (firstName.isEmpty()) {
            add(ProfileFormField.FIRST_NAME)
        }
        if (lastName.isEmpty()) {
            add(ProfileFormField.LAST_NAME)
        }
        // A date without a number flags only FAA_NUMBER; the early return skips the date check,
        // which cannot match here anyway because the number is empty.
        if (faaNumber.isEmpty() && faaDate != null) {
            add(ProfileFormField.FAA_NUMBER)
            return@buildList
        }
        // Example: number "A1" with no date gives [FAA_DATE], and with both empty there is no FAA
        // error.
        if (faaNumber.isNotEmpty() && faaDate == null) {
            add(ProfileFormField.FAA_DATE)
        }
    }
}
