/*
 * Width and height pair; UsbCameraCapturer passes these to setPreviewSize.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

data class SupportedSizeResolution(val width: Int, val height: Int)
