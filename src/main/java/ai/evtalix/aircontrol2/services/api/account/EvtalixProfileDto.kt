/*
 * Profile data parsed by Gson, with SerializedName mapping the snake_case keys; nullable fields
 * stay null when their keys are absent, and role nests the role together with its permissions.
 */
package ai.evtalix.aircontrol2.services.api.account

import com.google.gson.annotations.SerializedName

data class EvtalixProfileDto(
    val id: Int,
    val firstname: String?,
    val lastname: String?,
    val locale: String?,
    val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("faa_107_number") val faa107Number: String?,
    val timezone: String?,
    @SerializedName("verified_phone") val verifiedPhone: Boolean?,
    @SerializedName("faa_107_issued") val faa107Issued: Long?,
    val role: EvtalixProfileRoleDto?
)
