/*
 * Lists specific failures, each with a fixed readable message, such as a flight that is already
 * started for an aircraft.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

enum class SpecificError(val message: String) {
    FLIGHT_ALREADY_STARTED("Flight already started for aircraft"),
}
