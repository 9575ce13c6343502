/*
 * Feeds frames from a UVC USB camera into a WebRTC video pipeline as a VideoCapturer. initialize
 * stores the helper and observer, and startCapture must come after it; startCapture sets the
 * started flag and configures the preview through onResolutionSizeChange, which registers
 * dataCallback. For each camera frame the callback copies the bytes, converts packed Y,U,Y,V data
 * to NV21, wraps the result as a WebRTC buffer and passes it through pushVideoData to the
 * observer. stateLock guards the helper, observer, disposed flag and rotation, while the atomic
 * started flag is read on the frame thread without the lock.
 */
package ai.evtalix.aircontrol2.feature.livestream.capturer

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.livestream.model.SupportedSizeResolution
import ai.evtalix.libuvcamera.core.usb.IFrameCallback
import ai.evtalix.libuvcamera.core.usb.UVCCamera
import android.content.Context
import android.os.SystemClock
import android.util.Log
import io.github.crow_misia.libyuv.Nv21Buffer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import livekit.org.webrtc.CapturerObserver
import livekit.org.webrtc.NV21Buffer
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.VideoCapturer
import livekit.org.webrtc.VideoFrame

class UsbCameraCapturer(
    private val camera: UVCCamera,
    private val initialResolution: SupportedSizeResolution,
    private val cameraCapturerListener: UsbCameraCapturerListener,
) : VideoCapturer {
    companion object {
        private const val TAG = "UsbCameraCapturer"
    }

    /**
     * Held by every public lifecycle call and by pushVideoData; the lock is reentrant, so dispose
     * can call stopCapture while holding it.
     */
    private val stateLock = Any()
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var capturerObserver: CapturerObserver? = null
    private val started = AtomicBoolean(false)

    private var rotation = 0

    /**
     * Starts at initialResolution and changes only after a reconfiguration succeeds, so a failed
     * change keeps the last working size.
     */
    private var currentResolution = initialResolution

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper,
        context: Context,
        observer: CapturerObserver
    ) {
        synchronized(stateLock) {
            this.surfaceTextureHelper = surfaceTextureHelper
            this.capturerObserver = observer
        }
    }

    /**
     * Once true it stays true; startCapture then throws, and pushVideoData drops frames.
     */
    private var disposed = false
    private fun checkNotDisposed() {
        if (disposed)
            throw IllegalStateException("Capturer is disposed.")

    }

    /**
     * The width, height and framerate arguments are ignored; the size comes from
     * currentResolution.
     */
    override fun startCapture(width: Int, height: Int, framerate: Int) {
        synchronized(stateLock) {
            checkNotDisposed()
            if (surfaceTextureHelper == null) {
                throw IllegalStateException("LiveKitAircraftCapture must be initialized before calling startCapture.")
            }

            // start setting up
            capturerObserver?.onCapturerStarted(true)
            // start data feed
            started.set(true)

            onResolutionSizeChange(currentResolution)
        }
    }

    override fun stopCapture() {
        synchronized(stateLock) {
            // Cleared first so the frame callback stops delivering before the preview stops.
            started.set(false)
            capturerObserver?.onCapturerStopped()
            camera.stopPreview()
        }
    }

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        // Not supported; the size is set through onResolutionSizeChange.
    }

    override fun dispose() {
        synchronized(stateLock) {
            // Repeated dispose calls do nothing.
            if (!disposed) {
                stopCapture()
                camera.close()
                nv21Buffer?.close()
                nv21Buffer = null
                disposed = true
            }
        }
    }

    override fun isScreencast(): Boolean {
        return false
    }

    private val dataCallback = object : IFrameCallback {
        override fun onFrame(frame: ByteBuffer?) {
            frame?.let {
                // remaining() is the byte count of this frame; the bulk get below advances the
                // buffer's position by that amount.
                val len: Int = frame.remaining()
                // The dimensions come from the camera's current preview size, not from
                // currentResolution.
                val height: Int = camera.previewSize.height
                val width: Int = camera.previewSize.width
                val yuv2 = ByteArray(len)
                frame[yuv2, 0, yuv2.size]
                val offset = 0
                loadNv21Buffer(yuv2, width, height, offset)

                nv21Buffer?.let { buffer ->
                    val nv21Buffer = NV21Buffer(buffer.asByteArray(), width, height, null)

                    // deliver the data to the client
                    if (started.get()) {
                        // elapsedRealtime is in milliseconds and is converted to nanoseconds, e.g.
                        // 1500 ms becomes 1,500,000,000 ns.
                        val timestampNS = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime())
                        pushVideoData(nv21Buffer, rotation, timestampNS)
                    }
                }
            }
        }
    }

    private var nv21Buffer: Nv21Buffer? = null
    private var nv21Width: Int? = null
    private var nv21Height: Int? = null
    private fun loadNv21Buffer(
        byteArray: ByteArray,
        width: Int,
        height: Int,
        offset: Int
    ) {
        val nv21 = yuv2ToNv21(byteArray, width, height)
        // Closes the previous native buffer before allocating a new one.
        if (nv21Width != width || nv21Height != height || nv21Buffer == null) {
            nv21Buffer?.close()
            nv21Buffer = Nv21Buffer.allocate(width, height)
        }
        nv21Buffer?.let { buffer ->
            val byteBuffer = buffer.asBuffer()
            byteBuffer?.put(nv21, offset, nv21.size)
        }
    }

    private fun yuv2ToNv21(yuv2: ByteArray, width: Int, height: Int): ByteArray {
        // NV21 holds a full-size Y plane followed by interleaved V/U at quarter resolution, so
        // width 4 and height 2 give 8 + 4 = 12 bytes.
        val nv21 = ByteArray(width * height * 3 / 2)
        var yIndex = 0
        // Chroma writes begin right after the Y plane, at byte width*height.
        var uvIndex: Int = width * height
        for (i in 0 until height) {
            for (j in 0 until width step 2) {
                // Each source row is width*2 bytes, and every 4 bytes hold two pixels in Y,U,Y,V
                // order.
                val index: Int = i * width * 2 + j * 2
                // Y
                val y1 = yuv2[index].toInt() and 0xff
                val u = yuv2[index + 1].toInt() and 0xff
                val y2 = yuv2[index + 2].toInt() and 0xff
                val v = yuv2[index + 3].toInt() and 0xff
                nv21[yIndex++] = y1.toByte()
                nv21[yIndex++] = y2.toByte()
                // Chroma is taken only from even rows, which halves it vertically. With width 4
                // and height 2, row 0 writes V,U pairs at bytes 8 to 11 and row 1 writes only Y.
                // The bound check keeps the last pair inside the array.
                if (i % 2 == 0 && uvIndex < nv21.size - 1) {
                    nv21[uvIndex++] = v.toByte() // NV21
                    nv21[uvIndex++] = u.toByte() // NV21
                }
            }
        }
        return nv21
    }

    private fun pushVideoData(videoBuffer: VideoFrame.Buffer, rotationDegrees: Int, timestamp: Long) {
        synchronized(stateLock) {
            if (!disposed){
                // A frame arriving before initialize fails here rather than being dropped.
                val surfaceTextureHelper = surfaceTextureHelper ?: throw IllegalStateException("Required value was null.")
                // setFrameRotation is called only when the angle differs from the stored rotation.
                if (rotation != rotationDegrees) {
                    surfaceTextureHelper.setFrameRotation(rotationDegrees)
                    rotation = rotationDegrees
                }
                val videoFrame = VideoFrame(videoBuffer, rotationDegrees, timestamp)
                capturerObserver?.onFrameCaptured(videoFrame)
            }
        }
    }

    /**
     * A null argument reapplies the current resolution. The preview is stopped before the size
     * changes, the callback is registered, and then the preview restarts.
     */
    fun onResolutionSizeChange(resolution: SupportedSizeResolution?) {
        try {
            camera.stopPreview()
            camera.setPreviewSize(
                resolution?.width ?: currentResolution.width,
                resolution?.height ?: currentResolution.height,
                5
            )
            camera.setFrameCallback(dataCallback, 5)
            camera.startPreview()
            currentResolution = resolution ?: currentResolution
        } catch (e: Exception) {
            // Failures are not thrown; the listener receives a string resource id, and
            // currentResolution is left unchanged.
            cameraCapturerListener.onError(R.string.unable_to_set_resolution)
            Log.d(TAG, "onResolutionSizeChange: Failed to change resolution size: ${e.message}")
        }
    }

}
