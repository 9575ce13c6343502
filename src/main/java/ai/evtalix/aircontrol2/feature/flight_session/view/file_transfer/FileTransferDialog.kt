/*
 * A dialog that starts a session media transfer from its arguments, shows the completed and total
 * counts as text and a bar, and closes when the transfer ends or the user cancels. The transfer
 * lives in the view model, which ignores repeated start calls, so a recreated dialog only resumes
 * watching. Missing arguments close it at once with CANCEL. Each exit posts a fragment result and
 * then dismisses.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.BaseDialogFragment
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.FileTransferDialogResult
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.TransferAction
import ai.evtalix.aircontrol2.theme.EvtalixTheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Transfers the session's media as the arguments say ("session_uuid", "action" as a TransferAction
 * name, "output_location") and shows its progress. The outcome is reported under
 * "FileTransferDialog" with a FileTransferDialogResult name under "action".
 */
@AndroidEntryPoint
class FileTransferDialog : Hilt_FileTransferDialog() {

    companion object {
        private const val TAG = "FileTransferDialog"
    }

    /**
     * The view model is scoped to this fragment, so it survives configuration changes along with
     * the running transfer.
     */
    private val viewModel: FileTransferViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transfer runs until it ends or is cancelled, so a tap outside does not close it.
        isCancelable = false

        val sessionUUID = arguments?.getString("session_uuid")
        // An action string that names no TransferAction makes valueOf throw.
        val action = arguments?.getString("action")?.let { TransferAction.valueOf(it) }
        val outputLocation = arguments?.getString("output_location")
        if (sessionUUID == null || action == null || outputLocation == null) {
            // Returning here means no transfer is started and no collector is launched.
            finish(FileTransferDialogResult.CANCEL)
            return
        }
        // A second call on a recreated dialog does nothing, because the view model starts only
        // once.
        viewModel.startTransfer(sessionUUID, action, outputLocation)

        // The coroutine is cancelled with the dialog's lifecycle. Because result is a StateFlow, a
        // relaunch after recreation sees a result that is already set right away.
        lifecycleScope.launch {
            // The session ends the same way whether or not every file made it; failed uploads are
            // kept for a later retry.
            viewModel.result.filterNotNull().first()
            // The boolean outcome is discarded, and COMPLETE is reported in every case.
            finish(FileTransferDialogResult.COMPLETE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    // collectAsState recomposes this content on each progress emission from the
                    // repository.
                    val progress by viewModel.progress.collectAsState()
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The count shown is for the current phase, which restarts at 0 when
                        // uploading begins.
                        Text(text = "${progress.completed} / ${progress.total}")
                        LinearProgressIndicator(
                            progress = if (progress.total == 0) 0f else progress.completed.toFloat() / progress.total,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Cancelling stops the drone download and the job, and it reports CANCEL
                        // without waiting for them to finish.
                        TextButton(onClick = {
                            viewModel.cancelTransfer()
                            finish(FileTransferDialogResult.CANCEL)
                        }) {
                            Text(text = getString(R.string.cancel))
                        }
                    }
                }
            }
        }
    }

    private fun finish(result: FileTransferDialogResult) {
        // The result key is the dialog's TAG, and the result name is placed under "action".
        setFragmentResult(TAG, bundleOf("action" to result.name))
        // Allowing state loss lets the dialog close even after its host has saved state.
        dismissAllowingStateLoss()
    }
}
