package ai.evtalix.aircontrol2.services.api.equipment.model.get_battery

import com.google.gson.annotations.SerializedName

/**
 * Keys map to JSON names through SerializedName. Gson does not call this constructor, so a key
 * absent from the response leaves its field null, or 0 for id, whatever the declared Kotlin type.
 */
data class BatteryEquipmentDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("capacity")
    val capacity: Int?,
    @SerializedName("charge_remaining")
    val chargeRemaining: Int?,
    @SerializedName("chemistry")
    val chemistry: String?,
    @SerializedName("crating")
    val crating: Int?,
    @SerializedName("created_at")
    val createdAt: Long?,
    @SerializedName("cycles")
    val cycles: Int?,
    @SerializedName("deep_cycle_date")
    val deepCycleDate: Long?,
    @SerializedName("last_flown")
    val lastFlown: Long?,
    @SerializedName("degradation")
    val degradation: Int?,
    @SerializedName("firmware")
    val firmware: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("internal_serial_number")
    val internalSerialNumber: String?,
    @SerializedName("max_capacity")
    val maxCapacity: Int?,
    @SerializedName("max_voltage")
    val maxVoltage: Double?,
    @SerializedName("min_voltage")
    val minVoltage: Double?,
    @SerializedName("max_temp")
    val maxTemp: Double?,
    @SerializedName("min_temp")
    val minTemp: Double?,
    @SerializedName("manufacturer")
    val manufacturer: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("retired")
    val retired: Boolean?,
    @SerializedName("serial_number")
    val serialNumber: String?,
    @SerializedName("source")
    val source: String?,
)
