// Stands in for ai.evtalix.libuvcamera, a USB (UVC) camera driver: a device, absent here, and a
// module this repository lacks. Written from its callers (services/api/livestream,
// feature/livestream/capturer, MainViewModel). No camera is attached, so opening fails and the
// camera stays closed; it never delivers a frame.

package ai.evtalix.libuvcamera.core.usb

/**
 * A UVC camera on a USB device.
 */
class UVCCamera {
    /** Size of the preview frames, in pixels. */
    class Size(val width: Int, val height: Int)

    /** The size last set by [setPreviewSize]. */
    var previewSize = Size(0, 0)
        private set

    private var frameCallback: IFrameCallback? = null

    /** The sizes the camera reports; a camera that never opened reports none. */
    val supportedSizeList: List<Size>? = null

    /**
     * Throws: there is no camera behind any control block here.
     */
    fun open(ctrlBlock: USBMonitor.UsbControlBlock) {
        throw IllegalStateException("No USB camera is attached")
    }

    fun setPreviewSize(width: Int, height: Int, frameFormat: Int) {
        previewSize = Size(width, height)
    }

    fun setFrameCallback(callback: IFrameCallback?, pixelFormat: Int) {
        frameCallback = callback
    }

    /** A closed camera sends no frames. */
    fun startPreview() {
    }

    fun stopPreview() {
    }

    fun close() {
        frameCallback = null
    }
}
