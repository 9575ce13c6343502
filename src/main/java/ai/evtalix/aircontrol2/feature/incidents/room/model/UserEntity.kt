/*
 * Holds a user's id and optional first and last names.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.model

data class UserEntity(
    val id: Int,
    val firstname: String?,
    val lastname: String?
)
