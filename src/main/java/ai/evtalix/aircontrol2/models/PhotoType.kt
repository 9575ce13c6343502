/*
 * Maps an optional one-letter code to a photo category.
 */
package ai.evtalix.aircontrol2.models

enum class PhotoType {
    VISION, ZOOM, WIDE, THERMAL, UNKNOWN;

    companion object {
        fun fromInitialLetter(value: String?): PhotoType {
            // Matching ignores case, so "T" gives THERMAL, while null or any other text gives
            // UNKNOWN.
            return when (value?.lowercase()) {
                "t" -> THERMAL
                "v" -> VISION
                "z" -> ZOOM
                "w" -> WIDE
                else -> UNKNOWN
            }
        }
    }
}
