/*
 * Shows an informational dialog saying the app is already up to date, with a single neutral button
 * that dismisses it. TAG gives the dialog a fixed name.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ApkUpToDateDialog : DialogServiceBase() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.dialog_apk_up_to_date_title)
            setMessage(R.string.dialog_apk_up_to_date_message)
            setNeutralButton(R.string.close) { _, _ ->
                dismiss()
            }
        }

        return builder.create()

    }

    companion object {
        const val TAG = "ApkUpToDateDialog"
    }
}
