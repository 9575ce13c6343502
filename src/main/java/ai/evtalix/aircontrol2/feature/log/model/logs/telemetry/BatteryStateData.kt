/*
 * Gson model of one battery reading; two fields take snake-case JSON keys through SerializedName.
 */
package ai.evtalix.aircontrol2.feature.log.model.logs.telemetry

import com.google.gson.annotations.SerializedName

data class BatteryStateData(
    @SerializedName("charge_value")
    val chargeValue: Int?,
    @SerializedName("charge_percent")
    val chargePercent: Int,
    val voltage: Int,
    val current: Int?,
    val temperature: Double?,
    val serial: String
)
