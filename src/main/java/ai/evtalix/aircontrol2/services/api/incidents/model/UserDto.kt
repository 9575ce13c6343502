/*
 * Holds a user's id, with first and last names that may be absent.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

data class UserDto(
    val id: Int,
    val firstname: String?,
    val lastname: String?
)
