/*
 * Holds the media transfer for the file transfer dialog, so the transfer outlives configuration
 * changes. progress is the repository's flow exposed as is, and result changes from null once the
 * repository call returns. startTransfer and cancelTransfer share transferJob: the first guards
 * against a second start, and the second cancels it.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer

import ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer.FileTransferRepository
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.FileTransferProgress
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.model.TransferAction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FileTransferViewModel @Inject constructor(
    private val fileTransferRepository: FileTransferRepository,
) : ViewModel() {

    /**
     * Progress comes straight from the repository, so a recreated dialog sees the current count.
     */
    val progress: StateFlow<FileTransferProgress> = fileTransferRepository.progress

    /**
     * Null while the transfer runs, then whether every file was transferred.
     */
    private val _result = MutableStateFlow<Boolean?>(null)
    val result: StateFlow<Boolean?> = _result

    /**
     * transferJob stays set after it finishes or is cancelled, so a transfer cannot be started
     * again.
     */
    private var transferJob: Job? = null

    /**
     * Starts the transfer once; later calls, such as after a configuration change, are ignored.
     */
    fun startTransfer(sessionUUID: String, action: TransferAction, outputLocation: String) {
        if (transferJob != null) return
        transferJob = viewModelScope.launch {
            // If the job is cancelled before the call returns, result stays null.
            _result.value = fileTransferRepository.transferSessionMedia(sessionUUID, action, outputLocation)
        }
    }

    fun cancelTransfer() {
        // The drone cancel runs in its own coroutine so it is not cancelled along with
        // transferJob.
        viewModelScope.launch {
            fileTransferRepository.cancelTransfer()
        }
        // Cancelling the job stops the repository call at its next suspension point.
        transferJob?.cancel()
    }
}
