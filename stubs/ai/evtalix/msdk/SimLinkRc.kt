// Stands in for the drone SDK module's Link RC dialogs (ai.evtalix.msdk, absent here), which the module hands to the
// app through LinkRcProvider.setAircraftProvider: the aircraft choice lists the firmware versions that the app passes
// from the device, and linking pairs the simulated aircraft's remote controller at once (there is no RC to press).

package ai.evtalix.msdk

import ai.evtalix.aircontrol2.feature.link_rc.AircraftDialogProvider

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

class SimAircraftDialogProvider : AircraftDialogProvider {
    override fun newLinkRCDialog(): DialogFragment = LinkRcDialog()

    override fun newAircraftSelectDialog(options: List<String>, currentFirmware: String?): DialogFragment =
        AircraftSelectDialog()

    override val selectedAircraftKey: String get() = SELECTED_AIRCRAFT_KEY
    override val requestKey: String get() = REQUEST_KEY
    override val firmwareOptionsKey: String get() = FIRMWARE_OPTIONS_KEY
    override val currentFirmwareKey: String get() = CURRENT_FIRMWARE_KEY

    companion object {
        const val SELECTED_AIRCRAFT_KEY = "SelectedAircraftKey"
        const val REQUEST_KEY = "AircraftSelectKey"
        const val FIRMWARE_OPTIONS_KEY = "FirmwareOptionsKey"
        const val CURRENT_FIRMWARE_KEY = "CurrentFirmwareKey"
    }
}

/** Lists the firmware versions given in its arguments; choosing one answers the request as selected. */
class AircraftSelectDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = requireArguments().getStringArrayList(SimAircraftDialogProvider.FIRMWARE_OPTIONS_KEY).orEmpty()
        val current = requireArguments().getString(SimAircraftDialogProvider.CURRENT_FIRMWARE_KEY)
        return AlertDialog.Builder(requireContext())
            .setTitle("Aircraft firmware: $current")
            .setItems(options.toTypedArray()) { _, _ ->
                setFragmentResult(
                    SimAircraftDialogProvider.REQUEST_KEY,
                    bundleOf(SimAircraftDialogProvider.SELECTED_AIRCRAFT_KEY to true)
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}

/** Links the simulated aircraft's remote controller. */
class LinkRcDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("Link RC")
            .setMessage("Remote controller linked to ${SimTelemetry.SERIAL_NUMBER}")
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
