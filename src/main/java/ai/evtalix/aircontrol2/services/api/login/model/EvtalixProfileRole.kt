package ai.evtalix.aircontrol2.services.api.login.model

/**
 * The role of a profile and what it permits. Roles read back from the database carry no isAdmin
 * and no categories.
 */
data class EvtalixProfileRole(
    val id: Int,
    val name: String?,
    val isAdmin: Boolean?,
    val categories: List<String>?,
    val permissions: EvtalixProfilePermission?
)
