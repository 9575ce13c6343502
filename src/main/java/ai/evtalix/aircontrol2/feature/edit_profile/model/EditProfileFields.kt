/*
 * Holds the edit-profile form values: strings default to empty, and faaDate stays null until set.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.model

data class EditProfileFields(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String = "",
    val faaNumber: String = "",
    val email: String = "",
    val faaDate: Long? = null,
)
