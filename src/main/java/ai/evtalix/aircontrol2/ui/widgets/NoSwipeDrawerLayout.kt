/*
 * A DrawerLayout that handles touch only while isSwipeOpenEnabled is true or the start drawer is
 * visible. By default a swipe cannot open it, but an open start drawer still receives gestures and
 * can be dragged or tapped closed.
 */
package ai.evtalix.aircontrol2.ui.widgets

import ai.evtalix.aircontrol2.R
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

class NoSwipeDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.drawerLayoutStyle
) : DrawerLayout(context, attrs, defStyle) {

    var isSwipeOpenEnabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeOpenEnabled || isDrawerVisible(GravityCompat.START)) {
            return try {
                super.onInterceptTouchEvent(ev)
            } catch (e: Exception) {
                // Any exception from the parent's intercept is swallowed and treated as not
                // intercepting.
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeOpenEnabled || isDrawerVisible(GravityCompat.START)) {
            return super.onTouchEvent(ev)
        }
        return false
    }
}
