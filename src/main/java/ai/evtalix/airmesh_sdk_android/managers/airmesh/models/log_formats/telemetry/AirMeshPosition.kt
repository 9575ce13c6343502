/*
 * Holds a latitude and longitude fix with up to three altitude readings and a timestamp, which
 * defaults to the time the object is built.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.utils.TimeUtils
import com.google.gson.annotations.SerializedName

data class AirMeshPosition(

    val latitude: Double,
    val longitude: Double,
    @SerializedName("altitude_rel_mt")
    val altitudeRelMt: Double? = null,
    @SerializedName("altitude_msl_mt")
    val altitudeMslMt: Double? = null,
    @SerializedName("altitude_agl_mt")
    val altitudeAglMt: Double? = null,
    val timestamp: Long = TimeUtils.currentTime(),
) {
    init {
        // Building a position directly with all three altitudes null fails here with
        // IllegalArgumentException.
        require(altitudeAglMt != null || altitudeMslMt != null || altitudeRelMt != null) {
            "At least one altitude value is required."
        }
    }
}
