/*
 * Warns that the device time is invalid and offers a shortcut to the system date and time
 * settings: Close dismisses, and Settings opens that screen.
 */
package ai.evtalix.aircontrol2.util

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AutomaticTimeDialog: DialogServiceBase() {
    companion object {
        const val TAG = "AutomaticTimeDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.dialog_invalid_time_title))
            setMessage(getString(R.string.dialog_invalid_time_desc))
            setNeutralButton(getString(R.string.close)) { _, _ -> dismiss() }
            setPositiveButton(getString(R.string.settings)) { _, _ ->
                val intent = Intent(Settings.ACTION_DATE_SETTINGS).apply {
                    // The start comes from a plain context rather than from an activity, so a new
                    // task is required.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Inside apply, context resolves to the builder's non-null context rather than the
                // fragment's nullable one.
                context.startActivity(intent)
            }
        }
        return builder.create()
    }
}
