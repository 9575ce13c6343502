package ai.evtalix.aircontrol2.models

/**
 * A status plate's colors as ARGB ints: the plate and the text drawn on it.
 */
data class ColorSet(
    val surfaceColor: Int,
    val onSurfaceColor: Int
)
