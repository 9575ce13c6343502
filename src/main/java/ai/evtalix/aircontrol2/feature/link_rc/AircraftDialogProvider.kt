/*
 * Declares factories for a link-RC dialog and an aircraft selection dialog, either of which may be
 * null, plus four string keys.
 */
package ai.evtalix.aircontrol2.feature.link_rc

import androidx.fragment.app.DialogFragment

interface AircraftDialogProvider {
    fun newLinkRCDialog(): DialogFragment?
    fun newAircraftSelectDialog(options: List<String>, currentFirmware: String?): DialogFragment?

    val selectedAircraftKey: String
    val requestKey: String
    val firmwareOptionsKey: String
    val currentFirmwareKey: String
}
