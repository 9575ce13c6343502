/*
 * Describes the host device, and every field is required.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

data class AirMeshDevice(
    val timezone: String,
    val os: String,
    val manufacturer: String,
    val model: String,
    val version: String
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, though Gson
     * still serializes it.
     */
    private val platform = "Android"
}
