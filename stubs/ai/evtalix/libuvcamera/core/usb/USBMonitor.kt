// Stands in for ai.evtalix.libuvcamera, a USB (UVC) camera driver: a device, absent here, and a
// module this repository lacks. Written from its callers (services/api/livestream, MainViewModel,
// RequestUsbPermissionObserver). It finds no USB camera: it never reports a connect, and a
// permission request for a device is reported back as cancelled.

package ai.evtalix.libuvcamera.core.usb

import android.content.Context
import android.hardware.usb.UsbDevice

/**
 * Watches USB devices for cameras and asks for permission to open them.
 */
class USBMonitor(
    private val context: Context,
    private val listener: OnDeviceConnectListener
) {
    /**
     * Callbacks for USB camera devices.
     */
    interface OnDeviceConnectListener {
        fun onAttach(device: UsbDevice)

        fun onDetach(device: UsbDevice)

        /** Permission was granted and the device opened; [ctrlBlock] opens a [UVCCamera]. */
        fun onConnect(device: UsbDevice, ctrlBlock: UsbControlBlock, createNew: Boolean)

        fun onDisconnect(device: UsbDevice, ctrlBlock: UsbControlBlock)

        /** Permission was refused or the device could not be opened. */
        fun onCancel(device: UsbDevice)
    }

    /**
     * An opened USB device, handed to [UVCCamera.open].
     */
    class UsbControlBlock(val device: UsbDevice)

    /**
     * No device can be opened here, so the request ends in [OnDeviceConnectListener.onCancel].
     */
    fun requestPermission(device: UsbDevice) {
        listener.onCancel(device)
    }
}
