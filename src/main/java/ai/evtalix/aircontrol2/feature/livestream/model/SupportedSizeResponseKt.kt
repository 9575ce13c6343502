@file:JvmName("SupportedSizeResponseKt")

package ai.evtalix.aircontrol2.feature.livestream.model

/**
 * Extracts display resolutions from [formats][SupportedSizeResponse.formats] ("WIDTHxHEIGHT"
 * strings) and returns the one with the largest area (width * height).
 *
 * Returns a new [SupportedSizeResolution] initialized with the given [defaultWidth] and
 * [defaultHeight] if no resolution could be found.
 */
fun SupportedSizeResponse.getLargestSize(
    defaultWidth: Int = 1920,
    defaultHeight: Int = 1080
): SupportedSizeResolution {
    // For "1280x720" and "1920x1080", areas 921600 and 2073600 select 1920x1080; equal areas keep
    // the earliest.
    return this.formats
        .map { supportedSizeFormat ->
            supportedSizeFormat
                .size
                .mapNotNull { sizeString ->
                    sizeString.split("x").takeIf { it.size == 2 }?.let {
                        // Only wrong part counts are skipped; a non-numeric part, e.g. "1920x",
                        // throws NumberFormatException.
                        SupportedSizeResolution(it[0].toInt(), it[1].toInt())
                    }
                }
        }
        .flatten()
        .maxByOrNull { it.width * it.height }
        .let {
            it ?: SupportedSizeResolution(defaultWidth, defaultHeight)
        }
}
