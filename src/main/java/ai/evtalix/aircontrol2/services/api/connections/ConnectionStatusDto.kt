/*
 * Maps each connection status to the lowercase string held in value.
 */
package ai.evtalix.aircontrol2.services.api.connections

enum class ConnectionStatusDto(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    ERROR("error"),
}
