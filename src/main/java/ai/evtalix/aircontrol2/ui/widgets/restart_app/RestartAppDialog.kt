/*
 * Shows a confirmation dialog about restarting the app: Cancel only dismisses it, and Restart
 * calls the view model, which sets the external flight setting to true; nothing in this dialog
 * restarts the app itself.
 */
package ai.evtalix.aircontrol2.ui.widgets.restart_app

import ai.evtalix.aircontrol2.R
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RestartAppDialog: Hilt_RestartAppDialog() {
    /**
     * Lazily created on first access and scoped to this fragment.
     */
    private val viewModel: RestartAppViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.restart_app_msdk))
            setMessage(getString(R.string.restart_app_msdk_desc))
            setNeutralButton(getString(R.string.cancel)) { _, _ -> dismiss() }
            // The alert dialog closes itself after any button click, so dismiss() is not needed
            // here.
            setPositiveButton(getString(R.string.restart)) { _, _ -> viewModel.disableMSDK() }
        }
        return builder.create()
    }
}
