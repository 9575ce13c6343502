/*
 * Lists the known connection types, each paired with its lowercase handle string.
 */
package ai.evtalix.aircontrol2.feature.connections.model

enum class ConnectionTypeHandle(val connectionHandle: String) {
    AUTEL("autel"),
    AUTEL_UTM("autel-utm"),
    DRONELINK("dronelink"),
    AIRMESH("airmesh"),
    DRONETAG("dronetag"),
    DRONESENSE("dronesense"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any unmatched string, such as "Autel",
         * yields UNKNOWN.
         */
        fun getConnectionTypeFromString(handle: String?): ConnectionTypeHandle {
            return entries.firstOrNull { it.connectionHandle == handle } ?: UNKNOWN
        }
    }
}
