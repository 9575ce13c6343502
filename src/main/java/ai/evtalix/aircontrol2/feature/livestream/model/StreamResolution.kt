/*
 * A resolution is either a fixed width and height or Custom, with no values attached.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

sealed class StreamResolution {
    data class Predefined(val width: Int, val height: Int) : StreamResolution() {
        /**
         * Predefined(1280, 720) prints as "1280x720".
         */
        override fun toString(): String {
            return "${width}x${height}"
        }
    }

    data object Custom : StreamResolution()
}
