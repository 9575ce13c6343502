/*
 * Builds a Compose Color from any string that Android's parseColor accepts.
 */
package ai.evtalix.aircontrol2.util.ext

import androidx.compose.ui.graphics.Color

fun Color.Companion.fromHex(colorString: String): Color {
    return Color(android.graphics.Color.parseColor(colorString))
}
