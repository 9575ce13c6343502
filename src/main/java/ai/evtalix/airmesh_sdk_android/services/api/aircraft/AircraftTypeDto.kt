/*
 * Maps a lowercase, hyphenated aircraft type string to its enum constant, returning null for null
 * or unknown input.
 */
package ai.evtalix.airmesh_sdk_android.services.api.aircraft

enum class AircraftTypeDto {
    FIXED_WING, MULTI_ROTOR, OTHER;

    companion object {
        fun from(value: String?): AircraftTypeDto? {
            // Matching is exact and case-sensitive, so "Fixed-Wing" yields null.
            return when (value) {
                "fixed-wing" -> FIXED_WING
                "multi-rotor" -> MULTI_ROTOR
                "other" -> OTHER
                else -> null
            }
        }
    }
}
