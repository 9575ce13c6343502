package ai.evtalix.aircontrol2.services.api.livestream.model

/**
 * Notified when the USB device is detached.
 */
interface USBDetachedListener {
    /**
     * Receives no device details, so implementers cannot tell which device was detached.
     */
    fun onDetach()
}
