/*
 * Lists the error kinds that a NetworkError effect can carry.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.model

enum class EditProfileError {

    INTERNET_REQUIRED,
    UNKNOWN_ERROR,
    FETCH_PROFILE_FAILED,
}
