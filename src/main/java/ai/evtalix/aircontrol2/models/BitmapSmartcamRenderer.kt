/*
 * After the base renderer draws each frame, reads the whole GL framebuffer into a Bitmap, flips it
 * upright and scales it to 1280x720 before passing it to the listener, if one is set.
 * onSurfaceChanged must run first, since the read uses the size it stores; until then width and
 * height are 0.
 */
package ai.evtalix.aircontrol2.models

import ai.evtalix.common.model.OverlayBitmapListener
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import com.eltatec.lfclientengine.SmartcamRenderer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.opengles.GL10

class BitmapSmartcamRenderer : SmartcamRenderer() {
    private var width = 0
    private var height = 0
    private var bitmapListener: OverlayBitmapListener? = null // Interface to send the bitmap

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        super.onSurfaceChanged(gl, width, height)
        this.width = width
        this.height = height
    }

    override fun onDrawFrame(gl: GL10) {
        super.onDrawFrame(gl)
        // A new direct buffer of width*height*4 bytes is allocated on every frame; for example,
        // 1920x1080 gives 8,294,400 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 4) // 4 bytes per pixel (RGBA)
        buffer.order(ByteOrder.nativeOrder())

        // Read pixels from the GL frame buffer
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)

        // Create a Bitmap from the read pixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer reads from the buffer's current position, so the position is set
        // back to 0 first.
        buffer.rewind()
        bitmap.copyPixelsFromBuffer(buffer)

        // Send the Bitmap to the listener
        bitmapListener?.onBitmapReady(resize(flipBitmapVertically(bitmap)))
    }

    // Setter for the listener
    fun setBitmapListener(bitmapListener: OverlayBitmapListener) {
        this.bitmapListener = bitmapListener
    }

    /**
     * GL rows start at the bottom of the image, so the read pixels come out upside down until this
     * flip.
     */
    private fun flipBitmapVertically(src: Bitmap): Bitmap {
        // A y scale of -1 mirrors the rows, and createBitmap moves the mirrored result back into
        // the bitmap's bounds.
        val matrix = Matrix().apply { preScale(1f, -1f) }
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    private fun resizeBitmapToFit1280x720(original: Bitmap): Bitmap {
        val maxWidth = 1280
        val maxHeight = 720

        val width = original.width
        val height = original.height

        val widthRatio = maxWidth.toFloat() / width
        val heightRatio = maxHeight.toFloat() / height
        val scale = minOf(widthRatio, heightRatio)

        val newWidth = Math.round(width * scale)
        val newHeight = Math.round(height * scale)

        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true)
    }

    /**
     * Scales to exactly 1280x720 without keeping the aspect ratio, so a surface of another shape
     * comes out stretched.
     */
    private fun resize(originalBitmap: Bitmap): Bitmap {
        val width = 1280
        val height = 720
        return Bitmap.createScaledBitmap(originalBitmap, width, height, true)
    }
}
