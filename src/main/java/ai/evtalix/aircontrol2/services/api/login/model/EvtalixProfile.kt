/*
 * Describes a user profile. Only id, accountId and cognitoSub are non-nullable. The snake_case
 * properties have no @SerializedName, so their names are the JSON keys themselves.
 */
package ai.evtalix.aircontrol2.services.api.login.model

data class EvtalixProfile(
    val id: Int,
    val accountId: Long,
    val cognitoSub: String,
    val firstname: String?,
    val lastname: String?,
    val locale: String?,
    val email: String?,
    val phone_number: String?,
    val faa_107_number: String?,
    val timezone: String?,
    val verified_phone: Boolean?,
    val faa_107_issued: Long?,
    val role: EvtalixProfileRole?
)
