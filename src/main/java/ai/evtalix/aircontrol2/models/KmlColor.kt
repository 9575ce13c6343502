/*
 * Converts an optional color string into the ABGRColor string once, at construction, through
 * ColorUtils.
 */
package ai.evtalix.aircontrol2.models

import ai.evtalix.aircontrol2.util.ColorUtils

data class KmlColor constructor(
    private val color: String?
) {
    val ABGRColor: String

    init {
        // A null color and any exception from either conversion step both yield the same fallback
        // string.
        ABGRColor = try {
            if (color == null) {
                "80FFFFFF"
            } else {
                val parsedHex = ColorUtils.parseColorToHex(color);
                ColorUtils.convertHexToABGR(parsedHex);
            };
        } catch (e: Exception) {
            "80FFFFFF"
        }
    }
}
