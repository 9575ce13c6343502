package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats

import com.google.gson.annotations.SerializedName

/**
 * One line of the equipment log: the kind of equipment, under "type" as in the telemetry log,
 * and the equipment object itself.
 */
data class EquipmentLog(
    @SerializedName("type")
    val eventType: LogType,
    val data: Any
)
