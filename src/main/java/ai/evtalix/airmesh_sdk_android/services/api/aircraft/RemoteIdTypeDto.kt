/*
 * Maps a remote ID type string to its enum constant, returning null when the string is null or not
 * one of the five listed values.
 */
package ai.evtalix.airmesh_sdk_android.services.api.aircraft

enum class RemoteIdTypeDto {
    ALL, DRONE, FRIA, MODULE, UNKNOWN;

    companion object {
        fun from(value: String?): RemoteIdTypeDto? {
            // Matching is exact and case-sensitive, so "DRONE" returns null.
            return when (value) {
                "module" -> MODULE
                "unknown" -> UNKNOWN
                "all" -> ALL
                "fria" -> FRIA
                "drone" -> DRONE
                else -> null
            }
        }
    }
}
