/*
 * Holds aircraft details without a serial. Every field is optional and defaults to null.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

data class AirMeshAircraft(
    val firmware: String? = null,
    val model: String? = null,
    val name: String? = null,
    val manufacturer: String? = null
)
