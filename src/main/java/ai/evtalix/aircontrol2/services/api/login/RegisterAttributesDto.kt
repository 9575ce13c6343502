package ai.evtalix.aircontrol2.services.api.login

import com.google.gson.annotations.SerializedName

/**
 * One user attribute of a sign-up, such as given_name.
 */
data class RegisterAttributesDto(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Value")
    val value: String,
)
