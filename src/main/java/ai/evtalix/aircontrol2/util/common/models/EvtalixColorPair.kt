package ai.evtalix.aircontrol2.util.common.models

import android.graphics.Color
import androidx.annotation.ColorRes

/**
 * A background color as a color int (null for none) and the text color shown on it as a color
 * resource.
 */
data class EvtalixColorPair(
    val backgroundColor: Int?,
    @ColorRes val textColor: Int
) {
    companion object {
        /**
         * Parses a "#RRGGBB" or "#AARRGGBB" background; a null hex gives no background.
         */
        fun fromBackgroundHex(hex: String?, @ColorRes textColor: Int): EvtalixColorPair {
            return EvtalixColorPair(hex?.let { Color.parseColor(it) }, textColor)
        }
    }
}
