/*
 * Reports capture errors as an Int; UsbCameraCapturer passes a string resource id.
 */
package ai.evtalix.aircontrol2.feature.livestream.capturer

interface UsbCameraCapturerListener {
    fun onError(error: Int)
}
