/*
 * Describes a battery. Firmware and serial are required, while model, capacities, cycles and
 * manufacturer default to null.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

data class AirMeshBattery(
    val model: String? = null,
    val ratedCapacity: Int? = null,
    val currentCapacity: Int? = null,
    val cycles: Int? = null,
    val manufacturer: String? = null,
    val firmware: String,
    val serial: String
)
