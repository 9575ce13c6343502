/*
 * Invoking the opener clears the service's current camera, opens a new UVCCamera on the control
 * block and hands it to the service only after the open succeeds; any failure is logged, shown as
 * a toast and leaves the service with no camera.
 */
package ai.evtalix.aircontrol2.services.api.livestream

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.libuvcamera.core.usb.USBMonitor
import ai.evtalix.libuvcamera.core.usb.UVCCamera
import android.util.Log

// Opens a new UVC camera on the connected USB device, replacing any previous one.
internal class OnConnectCameraOpener(private val service: LiveStreamServiceImp, private val ctrlBlock: USBMonitor.UsbControlBlock) {
    operator fun invoke() {
        try {
            service.clearUVCCamera()
            val newCam = UVCCamera()
            try {
                newCam.open(ctrlBlock)
            } catch (ex: Exception) {
                // Closes the half-opened camera before rethrowing, so the outer handler does the
                // reporting and clearing.
                newCam.close()
                throw ex
            }
            service.setUVCCamera(newCam)
        } catch (ex: Exception) {
            Log.d("LiveStreamService", "onConnect: failed to open camera: ${ex.localizedMessage}")
            service.application.createToast(service.application.getString(R.string.unable_to_open_hdmi_device))
            service.clearUVCCamera()
        }
    }
}
