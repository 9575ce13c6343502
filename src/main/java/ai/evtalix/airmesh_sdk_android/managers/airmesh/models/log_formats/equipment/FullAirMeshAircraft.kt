/*
 * Holds aircraft details plus a required serial and is built from AirMeshAircraft by
 * toFullAirMeshAircraft.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

data class FullAirMeshAircraft(
    val firmware: String? = null,
    val model: String? = null,
    val name: String? = null,
    val manufacturer: String? = null,
    val serial: String
)
