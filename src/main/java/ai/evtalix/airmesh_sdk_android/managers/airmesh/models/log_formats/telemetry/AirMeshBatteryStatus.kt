/*
 * Battery reading in which charge percent, voltage and serial are required and the other fields
 * default to null.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshBatteryStatus(
    val chargeValue: Int? = null,
    val chargePercent: Int,
    val voltage: Int,
    val current: Int? = null,
    val temperature: Double? = null,
    val serial: String
)
