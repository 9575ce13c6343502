/*
 * Rasterises a drawable into an ARGB_8888 bitmap at its intrinsic size. Adaptive icons on API 26
 * and above are drawn manually, with the background layer under the foreground. Any other drawable
 * goes through toBitmap, and null returns null.
 */
package ai.evtalix.aircontrol2.util.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import androidx.core.graphics.drawable.toBitmap

fun Drawable?.toAdaptiveBitmap(): Bitmap? {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this is AdaptiveIconDrawable) {
		val drawable = LayerDrawable(arrayOf(this.background, this.foreground))
		val bitmap = Bitmap.createBitmap(
			this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmap)
		// Bounds must be set before draw, because the combined layer drawable has empty bounds and
		// would draw nothing.
		drawable.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
		drawable.draw(canvas)
		return bitmap
	} else {
		return this?.toBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
	}
}
