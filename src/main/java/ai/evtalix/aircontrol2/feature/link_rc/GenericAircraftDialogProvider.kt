/*
 * A fallback provider that builds no dialogs and returns fixed key strings; LinkRcProviderImpl
 * starts with it and switches back to it whenever null is set.
 */
package ai.evtalix.aircontrol2.feature.link_rc

import androidx.fragment.app.DialogFragment

class GenericAircraftDialogProvider : AircraftDialogProvider {
    /**
     * Callers get null here, so any code showing these dialogs must handle the case where there is
     * nothing to show.
     */
    override fun newLinkRCDialog(): DialogFragment? {
        return null
    }

    override fun newAircraftSelectDialog(
        options: List<String>,
        currentFirmware: String?
    ): DialogFragment? {
        return null
    }

    override val requestKey: String
        get() = "AircraftSelectKey"
    override val selectedAircraftKey: String
        get() = "SelectedAircraftKey"
    override val firmwareOptionsKey: String
        get() = "FirmwareOptionsKey"
    override val currentFirmwareKey: String
        get() = "CurrentFirmwareKey"

}
