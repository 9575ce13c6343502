// Stands in for ai.evtalix.libuvcamera, a USB (UVC) camera driver: a device, absent here, and a
// module this repository lacks. Written from its callers (feature/livestream/capturer).

package ai.evtalix.libuvcamera.core.usb

import java.nio.ByteBuffer

/**
 * Receives the preview frames of a [UVCCamera].
 */
interface IFrameCallback {
    fun onFrame(frame: ByteBuffer?)
}
