/*
 * Names the log categories. Each constant has a lowercase typeName and a matching Gson
 * SerializedName, so Gson writes that lowercase text to JSON.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats

import com.google.gson.annotations.SerializedName

enum class LogType(
    val typeName: String
) {
    /**
     * When adding a constant, keep typeName and SerializedName equal, because Gson uses only the
     * annotation.
     */
    @SerializedName("uas") UAS("uas"),
    @SerializedName("battery") BATTERY("battery"),
    @SerializedName("device") DEVICE("device"),
    @SerializedName("compass") COMPASS("compass"),
    @SerializedName("gps") GPS("gps"),
    @SerializedName("homepoint") HOMEPOINT("homepoint"),
    @SerializedName("rth") RTH("rth"),
    @SerializedName("position") POSITION("position"),
    @SerializedName("velocity") VELOCITY("velocity"),
}
