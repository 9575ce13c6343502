/*
 * Keeps a list of dot views in the same order as the layout's children. addDots rebuilds both, and
 * every setter stores its value and then repaints all dots through updateDots, so colors and
 * selection can be set in any order, before or after the dots exist. Selection is by index only: a
 * currentDot outside 0 until count leaves every dot in the default color.
 */
package ai.evtalix.aircontrol2.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of dots, one per page, with the current page's dot in the selected color.
 */
class DotIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var colorDefault: Int = Color.LTGRAY
    private var colorSelected: Int = Color.DKGRAY
    /**
     * Kept across addDots, so a rebuilt row selects the same index again if that index still
     * exists.
     */
    private var currentDot: Int = 0
    /**
     * A dot's index in this list is the page position that updateDots compares with currentDot.
     */
    private val dots = mutableListOf<View>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Replaces the dots with [count] new ones.
     */
    fun addDots(count: Int) {
        removeAllViews()
        dots.clear()
        // Converts dp to px; at density 2.0 a dot is 16 px wide with 8 px on each side, so
        // neighbouring dots are 16 px apart.
        val size = (DOT_SIZE_DP * resources.displayMetrics.density).toInt()
        val margin = (DOT_MARGIN_DP * resources.displayMetrics.density).toInt()
        repeat(count) {
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(colorDefault)
                }
            }
            addView(dot, LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) })
            dots.add(dot)
        }
        // Repaints without animation, so the stored currentDot shows as selected in the new row.
        updateDots(false)
    }

    fun setIndicatorColorDefault(color: Int) {
        colorDefault = color
        updateDots(false)
    }

    fun setIndicatorColorSelected(color: Int) {
        colorSelected = color
        updateDots(false)
    }

    /**
     * Marks [position] as the current dot; with [animate] the newly selected dot grows in.
     */
    fun setCurrentDot(position: Int, animate: Boolean) {
        currentDot = position
        updateDots(animate)
    }

    private fun updateDots(animate: Boolean) {
        dots.forEachIndexed { index, dot ->
            val selected = index == currentDot
            (dot.background as GradientDrawable).setColor(if (selected) colorSelected else colorDefault)
            if (selected && animate) {
                // Starts the selected dot at half size so the animation grows it to full size over
                // 200 ms; the other dots keep their scale.
                dot.scaleX = 0.5f
                dot.scaleY = 0.5f
                dot.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION_MS).start()
            }
        }
    }

    companion object {
        private const val DOT_SIZE_DP = 8
        private const val DOT_MARGIN_DP = 4
        private const val ANIMATION_DURATION_MS = 200L
    }
}
