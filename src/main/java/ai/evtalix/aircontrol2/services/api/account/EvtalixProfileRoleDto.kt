/*
 * Role nested in EvtalixProfileDto: an id, a name, an admin flag, category names and a permission
 * set.
 */
package ai.evtalix.aircontrol2.services.api.account

import com.google.gson.annotations.SerializedName

data class EvtalixProfileRoleDto(
    val id: Int,
    val name: String?,
    @SerializedName("is_admin") val isAdmin: Boolean?,
    val categories: List<String>?,
    val permissions: EvtalixProfilePermissionDto?
)
