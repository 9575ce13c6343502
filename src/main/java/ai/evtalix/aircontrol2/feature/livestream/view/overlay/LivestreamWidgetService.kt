/*
 * On each start command it checks the overlay permission. On the first start only, it adds a badge
 * view to the window manager and collects the streaming flag and participant count together on the
 * main thread. Later starts reuse the same badge and collector. The badge field marks whether a
 * view is attached, and onDestroy cancels the collector before removing the view.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.overlay

import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService

import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Shows a small "LIVE" badge with the viewer count over other apps while a livestream runs, and
 * stops itself once the stream ends. Without the overlay permission it stops at once.
 */
@AndroidEntryPoint
class LivestreamWidgetService : Hilt_LivestreamWidgetService() {

    /**
     * Filled by the Hilt base class in onCreate, before onStartCommand reads it.
     */
    @Inject
    lateinit var liveStreamService: LiveStreamService

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.Main
     * lets the collector update the badge view directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var badge: TextView? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!Settings.canDrawOverlays(this)) {
            stopSelf()
            // Not sticky: the system does not restart the service on its own after it is killed.
            return START_NOT_STICKY
        }
        // A second startService call while the service runs would otherwise add another badge and
        // start another collector.
        if (badge == null) {
            showBadge()
            coroutineScope.launch {
                // combine emits only once both flows have produced a value, and again on each
                // later change of either, giving pairs such as (true, 3).
                liveStreamService.isStreaming.combine(liveStreamService.participantCount) { streaming, count ->
                    streaming to count
                }.collect { (streaming, count) ->
                    if (streaming) {
                        // With a count of 3 the badge reads "LIVE · 3", replacing the plain "LIVE"
                        // set in showBadge.
                        badge?.text = "LIVE · $count"
                    } else {
                        // A first value of false stops the service at once. stopSelf leads to
                        // onDestroy, which cancels this collector and removes the badge.
                        stopSelf()
                    }
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        // Removes only a view that showBadge added. When the permission check stopped the service,
        // badge is still null and nothing is removed.
        badge?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        badge = null
        super.onDestroy()
    }

    private fun showBadge() {
        val view = TextView(this).apply {
            text = "LIVE"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.RED)
            // Padding is given in pixels, not dp, so the badge's size depends on screen density.
            setPadding(24, 8, 24, 8)
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // Places the badge at the top end corner, which is the top right in left-to-right
            // layouts.
            gravity = Gravity.TOP or Gravity.END
        }
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        badge = view
    }
}
