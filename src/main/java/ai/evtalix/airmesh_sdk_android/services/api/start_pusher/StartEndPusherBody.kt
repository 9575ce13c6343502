/*
 * Gson request body holding the aircraft serial number as aircraft_sn.
 */
package ai.evtalix.airmesh_sdk_android.services.api.start_pusher

import com.google.gson.annotations.SerializedName

data class StartEndPusherBody(
    @SerializedName("aircraft_sn")
    val aircraftSerialNumber: String
)
