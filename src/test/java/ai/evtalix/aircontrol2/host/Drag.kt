package ai.evtalix.aircontrol2.host

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import java.time.Duration

import org.robolectric.Shadows.shadowOf

/**
 * Drags a finger on [root] from ([x], [y]) by [distance] pixels down (up when negative), in [moves] equal moves 20 ms
 * apart, holds it still for [holdMillis] and lifts it.
 */
fun drag(root: View, x: Float, y: Float, distance: Float, moves: Int, holdMillis: Long = 0) {
    val down = SystemClock.uptimeMillis()
    for (i in 0..moves + 1) {
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; moves + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val moved = minOf(i, moves)
        val event = MotionEvent.obtain(down, down + moved * 20L + (if (i == moves + 1) holdMillis else 0L), action,
            x, y + moved * distance / moves, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
