package ai.evtalix.airmesh_sdk_android.services.api.update_location

/**
 * The user's position sent to the location route, in degrees.
 */
data class UpdateUserLocationBody(
    val latitude: Double,
    val longitude: Double
)
