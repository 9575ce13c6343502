/*
 * Drives the background-directory screen: the saved directory list flows from the repository into
 * state, and input passed to onEvent becomes repository writes or one-shot events in event. Each
 * event stays in event until the UI calls onConsumeEvent, and a newer trigger overwrites one not
 * yet consumed.
 */
package ai.evtalix.aircontrol2.feature.background_directory.view

import ai.evtalix.aircontrol2.feature.background_directory.model.AddBackgroundDirResult
import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundUploadEvent
import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundUploadInputEvent
import ai.evtalix.aircontrol2.feature.background_directory.model.BackgroundUploadState
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.background_directory.room.toUI
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BackgroundUploadViewModel @Inject constructor(
    private val backgroundUploadRepository: BackgroundDirectoryRepository
) : ViewModel() {

    /**
     * Holds at most one pending event, and consumed() means there is nothing to show.
     */
    private val _event =
        MutableStateFlow<StateEventWithContent<BackgroundUploadEvent>>(consumed())
    val event: StateFlow<StateEventWithContent<BackgroundUploadEvent>> = _event

    /**
     * Eagerly starts collection at construction, so the value has isLoading true until the
     * repository's first emission; after that, each emission replaces the whole list and sets
     * isLoading false.
     */
    val state = backgroundUploadRepository.getBackgroundDirectoriesFlow()
        .map { directories ->
            BackgroundUploadState(
                directories = directories.map { it.toUI() },
                isLoading = false
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = BackgroundUploadState(
                isLoading = true
            )
        )

    fun onEvent(event: BackgroundUploadInputEvent) {
        when (event) {
            BackgroundUploadInputEvent.AddDirectory -> {
                _event.value = triggered(BackgroundUploadEvent.RequestDirectoryPicker)
            }

            is BackgroundUploadInputEvent.DeleteDirectory -> {
                // The delete result is not inspected, so no event is raised here.
                viewModelScope.launch(Dispatchers.IO) {
                    backgroundUploadRepository.deleteBackgroundDirectory(event.directory.uri)
                }
            }

            is BackgroundUploadInputEvent.DirectorySelected -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The outcome is a Result: a failure raises InvalidDirectory, while a success
                    // carrying DirectoryAlreadyAdded raises that event.
                    val result = backgroundUploadRepository.addBackgroundDirectory(uri = event.uri)
                    if (result.isFailure) {
                        _event.value = triggered(BackgroundUploadEvent.InvalidDirectory)
                    }

                    result.getOrNull()?.let {
                        when (it) {
                            // A plain success sets no event.
                            AddBackgroundDirResult.Success -> {}
                            AddBackgroundDirResult.DirectoryAlreadyAdded -> {
                                _event.value =
                                    triggered(BackgroundUploadEvent.DirectoryAlreadyAdded)
                            }
                        }
                    }
                }
            }

            // The input-side InvalidDirectory is forwarded unchanged as the output event of the
            // same name.
            BackgroundUploadInputEvent.InvalidDirectory -> {
                _event.value = triggered(BackgroundUploadEvent.InvalidDirectory)
            }
        }
    }

    /**
     * Must be called once the UI has handled event, or the same event stays triggered.
     */
    fun onConsumeEvent() {
        _event.value = consumed()
    }

}
