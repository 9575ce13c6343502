/*
 * Converts colors between Android color ints, color resource ids and hex strings.
 * getHexColorForAdvisory maps an authorization state to a background hex string and a text color
 * resource, then wraps them in an EvtalixColorPair. parseColorToHex turns hex, rgb(a), hsl(a) and
 * named color strings into #AARRGGBB, sending hsl and hsla through hslaToColor. The other helpers
 * read a resource as #RRGGBB or reorder a hex color's bytes, and the object holds no state.
 */
package ai.evtalix.aircontrol2.util

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.common.models.EvtalixColorPair
import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

object ColorUtils {
    /**
     * Picks the background from the lowercased state. requestFlow only matters for
     * never_authorized, where it chooses the canceled color over the rejected one.
     * Integer.toHexString drops leading zeros, so an opaque color gives eight lowercase digits
     * such as #ff4caf50.
     */
    fun getHexColorForAdvisory(
        context: Context,
        authorizationState: String,
        requestFlow: Boolean
    ): EvtalixColorPair {
        var hexColor: String? = null
        // Holds a color resource id, not a resolved color, and stays white unless the state is
        // fc_pending or unrecognized.
        var textColor: Int = R.color.white

        when (authorizationState.lowercase()) {
            "authorized" -> {
                hexColor = String.format(
                    "#%s",
                    Integer.toHexString(
                        ContextCompat.getColor(context, R.color.airspace_laanc_approved)
                    )
                )
            }
            "never_authorized" -> {
                if (requestFlow) {
                    hexColor = String.format(
                        "#%s",
                        Integer.toHexString(
                            ContextCompat.getColor(context, R.color.airspace_laanc_canceled)
                        )
                    )
                } else {
                    hexColor = String.format(
                        "#%s",
                        Integer.toHexString(
                            ContextCompat.getColor(context, R.color.airspace_laanc_rejected)
                        )
                    )
                }
            }
            "authorized_complete" -> {
                hexColor = String.format(
                    "#%s",
                    Integer.toHexString(
                        ContextCompat.getColor(context, R.color.airspace_laanc_approved)
                    )
                )
            }
            "fc_pending" -> {
                hexColor = String.format(
                    "#%s",
                    Integer.toHexString(
                        ContextCompat.getColor(context, R.color.airspace_laanc_pending)
                    )
                )
                // Pending is the only state that switches the text to black.
                textColor = R.color.black
            }
            "deauthorized" -> {
                hexColor = String.format(
                    "#%s",
                    Integer.toHexString(
                        ContextCompat.getColor(context, R.color.airspace_laanc_canceled)
                    )
                )
            }
            else -> {
                // Any unrecognized state gives a null background hex and the platform's
                // transparent color resource for the text.
                hexColor = null
                textColor = android.R.color.transparent
            }
        }

        return EvtalixColorPair.fromBackgroundHex(hexColor, textColor)
    }

    fun parseColorToHex(colorStr: String): String {
        // Trimming and lowercasing with Locale.US lets the prefix checks and lowercase regexes
        // accept input like " RGB(1,2,3) " without locale-specific case rules.
        val trimmed = colorStr.trim().lowercase(Locale.US)

        val colorInt: Int = when {
            trimmed.startsWith("#") -> {
                // Hex color: #RRGGBB or #AARRGGBB
                Color.parseColor(trimmed)
            }

            // This rgba branch must stay before the rgb one, since every rgba string also starts
            // with rgb. The hsla and hsl branches below keep the same order for the same reason.
            trimmed.startsWith("rgba") -> {
                // rgba(r, g, b, a)
                val regex = """rgba\(\s*(\d+),\s*(\d+),\s*(\d+),\s*([0-9.]+)\s*\)""".toRegex()
                val match = regex.find(trimmed)
                    ?: throw IllegalArgumentException("Invalid rgba color: $colorStr")

                // Alpha is a fraction scaled to 0..255, so 0.5 * 255 = 127.5 rounds to 128.
                // Channel values are passed on as parsed, with no clamping here.
                val (r, g, b, a) = match.destructured
                Color.argb(
                    (a.toFloat() * 255).roundToInt(),
                    r.toInt(),
                    g.toInt(),
                    b.toInt()
                )
            }

            trimmed.startsWith("rgb") -> {
                // rgb(r, g, b)
                val regex = """rgb\(\s*(\d+),\s*(\d+),\s*(\d+)\s*\)""".toRegex()
                val match = regex.find(trimmed)
                    ?: throw IllegalArgumentException("Invalid rgb color: $colorStr")

                val (r, g, b) = match.destructured
                Color.argb(255, r.toInt(), g.toInt(), b.toInt())
            }

            trimmed.startsWith("hsla") -> {
                // hsla(h, s%, l%, a)
                val regex = """hsla\(\s*([0-9.]+),\s*([0-9.]+)%,\s*([0-9.]+)%,\s*([0-9.]+)\s*\)""".toRegex()
                val match = regex.find(trimmed)
                    ?: throw IllegalArgumentException("Invalid hsla color: $colorStr")

                val (h, s, l, a) = match.destructured
                hslaToColor(h.toFloat(), s.toFloat(), l.toFloat(), a.toFloat())
            }

            trimmed.startsWith("hsl") -> {
                // hsl(h, s%, l%)
                val regex = """hsl\(\s*([0-9.]+),\s*([0-9.]+)%,\s*([0-9.]+)%\s*\)""".toRegex()
                val match = regex.find(trimmed)
                    ?: throw IllegalArgumentException("Invalid hsl color: $colorStr")

                val (h, s, l) = match.destructured
                hslaToColor(h.toFloat(), s.toFloat(), l.toFloat(), 1f)
            }

            else -> {
                // Try to handle named colors
                try {
                    // Anything without a known prefix goes to Color.parseColor as a named color,
                    // and a failure is rethrown with the caller's original string.
                    Color.parseColor(trimmed)
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("Unknown color format: $colorStr")
                }
            }
        }

        // Return the hex with alpha (ARGB format)
        return String.format("#%08X", colorInt)
    }

    private fun hslaToColor(h: Float, s: Float, l: Float, a: Float): Int {
        // Standard HSL conversion with s and l as percentages, using chroma c, second component x
        // and offset m. For hsl(120, 100%, 50%): c = 1, x = 0, m = 0, and the h < 180 branch gives
        // (0, 1, 0), which is opaque pure green.
        val c = (1 - abs(2 * l / 100 - 1)) * (s / 100)
        val x = c * (1 - abs((h / 60) % 2 - 1))
        val m = l / 100 - c / 2

        // Each branch covers a 60-degree hue sector, and hues of 300 and above take the last one.
        val (r, g, b) = when {
            h < 60 -> Triple(c, x, 0f)
            h < 120 -> Triple(x, c, 0f)
            h < 180 -> Triple(0f, c, x)
            h < 240 -> Triple(0f, x, c)
            h < 300 -> Triple(x, 0f, c)
            else -> Triple(c, 0f, x)
        }

        val red = ((r + m) * 255).roundToInt()
        val green = ((g + m) * 255).roundToInt()
        val blue = ((b + m) * 255).roundToInt()
        val alpha = (a * 255).roundToInt()

        return Color.argb(alpha, red, green, blue)
    }

    fun getHexFromResource(context: Context, @ColorRes colorResId: Int): String {
        // Masking with 0xFFFFFF drops the alpha byte, so a resolved 0x80FF0000 becomes #FF0000.
        return String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorResId))
    }

    fun convertHexToABGR(hex: String): String {
        // Swaps the red and blue bytes while keeping alpha and green. The infix and, shl and ushr
        // share one precedence and group left to right. For example, #FF112233 becomes FF332211,
        // returned without a leading #.
        val color = Color.parseColor(hex)
        // Reverse the byte order: AARRGGBB -> AABBGGRR
        val abgr =
            (color and 0x000000FF shl 16) or // B
                    (color and 0xFF000000.toInt() ushr 24 shl 24) or // A stays
                    (color and 0x0000FF00) or // G stays
                    (color and 0x00FF0000 ushr 16)   // R

        return String.format("%08X", abgr)
    }
}
