/*
 * Enum of log import sources, each paired with its typeName string.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model

enum class LogImportTypeDto(
    val typeName: String
) {
    EVTALIX("evtalix-v1"),
    DJI("dji")
}
