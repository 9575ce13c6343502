package ai.evtalix.common.model

import android.graphics.Bitmap

/**
 * Receives each overlay frame rendered off screen, as a bitmap.
 */
interface OverlayBitmapListener {
    fun onBitmapReady(bitmap: Bitmap)
}
