/*
 * Drives the terrain-region settings screen. Each UI event sent to onRegionEvent is handled in its
 * own coroutine on the IO dispatcher, and the handler replaces the single SmartcamRegionState flow
 * with a new state. The Import state collects a region name and the chosen files until SaveRegion
 * passes them to the repository. The repository's progress callbacks and result then move the
 * state to Importing and finally back to Idle or to Error. The region list is built separately
 * from the repository's terrain groups.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.RegionItemUI
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionState
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.TerrainFileItemUI
import ai.evtalix.aircontrol2.feature.smartcam.model.ImportTerrainResponse
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository
import ai.evtalix.aircontrol2.util.ext.getFileNameForUri
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SmartcamTerrainViewModel @Inject constructor(
    private val application: Application,
    private val smartcamImportRepository: SmartcamImportRepository
) : ViewModel(), SmartcamTerrainListener {

    private val _regionState = MutableStateFlow<SmartcamRegionState>(SmartcamRegionState.Idle)
    override val regionState: StateFlow<SmartcamRegionState> = _regionState

    /**
     * Collected eagerly in viewModelScope and starting from an empty list, so regionItems holds a
     * value before any UI collects it.
     */
    override val regionItems = smartcamImportRepository.terrainGroups
        .map { regions ->
            regions.map { region -> RegionItemUI(region.regionId, region.regionName) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override fun onRegionEvent(event: SmartcamRegionEvent) {
        // Events are not queued one after another; each handler reads regionState.value and emits
        // a whole replacement state.
        viewModelScope.launch(Dispatchers.IO) {
            when (event) {
                is SmartcamRegionEvent.DeleteRegion -> deleteRegion(event)
                is SmartcamRegionEvent.OnRegionNameChanged -> regionNameChange(event)
                is SmartcamRegionEvent.OnSelectedFiles -> selectFiles(event)
                // Starts a fresh Import built from its default arguments, replacing whatever state
                // was current.
                SmartcamRegionEvent.AddRegion -> _regionState.emit(SmartcamRegionState.Import())
                SmartcamRegionEvent.CancelRegion -> _regionState.emit(SmartcamRegionState.Idle)
                SmartcamRegionEvent.ClearError -> _regionState.emit(SmartcamRegionState.Idle)
                is SmartcamRegionEvent.SaveRegion -> saveRegion()
            }
        }
    }

    private suspend fun saveRegion() {
        val state = regionState.value
        // A save outside the Import state is ignored, for example a second tap once progress has
        // switched the state to Importing.
        if (state !is SmartcamRegionState.Import) return

        // Each progress callback overwrites the state with Importing(current, total), so the name
        // and files held in Import are no longer in the state after the first callback.
        val result = smartcamImportRepository.importRegion(
            regionName = state.regionName,
            fileUris = state.files.map { it.uri }
        ) { current, total ->
            _regionState.value = SmartcamRegionState.Importing(current, total)
        }
        // Both failures share the region error title and differ only in the message resource.
        when (result) {
            ImportTerrainResponse.Success -> _regionState.emit(SmartcamRegionState.Idle)
            ImportTerrainResponse.Failure.CopyFailed -> _regionState.emit(
                SmartcamRegionState.Error(
                    errorTitle = R.string.setting_smartcam_import_error_title_region,
                    errorMessage = R.string.setting_smartcam_import_error_transfer_region,
                )
            )
            ImportTerrainResponse.Failure.InvalidFileNames -> _regionState.emit(
                SmartcamRegionState.Error(
                    errorTitle = R.string.setting_smartcam_import_error_title_region,
                    errorMessage = R.string.setting_smartcam_import_error_invalid_region,
                )
            )
        }
    }

    private suspend fun selectFiles(
        event: SmartcamRegionEvent.OnSelectedFiles
    ) {
        // Keeps a name already typed in Import; from any other state the name starts empty.
        val name = (regionState.value as? SmartcamRegionState.Import)?.regionName.orEmpty()
        // URIs whose file name cannot be resolved are dropped, and the new list replaces the
        // earlier selection rather than adding to it.
        val files = event.files.mapNotNull { uri ->
            uri.getFileNameForUri(application)?.let {
                TerrainFileItemUI(it, uri)
            }
        }
        _regionState.emit(
            SmartcamRegionState.Import(name, files)
        )
    }

    private suspend fun regionNameChange(
        event: SmartcamRegionEvent.OnRegionNameChanged
    ) {
        // Name edits outside Import are ignored, so they cannot create an Import state.
        val currentState = regionState.value as? SmartcamRegionState.Import ?: return
        _regionState.emit(
            SmartcamRegionState.Import(event.name, currentState.files)
        )
    }

    private suspend fun deleteRegion(
        event: SmartcamRegionEvent.DeleteRegion
    ) {
        _regionState.emit(SmartcamRegionState.Deleting)
        // Prevent UI from showing animation for less than 500ms
        val startTime = System.currentTimeMillis()
        val result = smartcamImportRepository.deleteRegion(event.regionItemUI.regionId)
        val elapsedTime = System.currentTimeMillis() - startTime
        // Example: a delete taking 120 ms waits another 380 ms, while one taking 700 ms gives -200
        // and waits nothing.
        val delayTime = 500 - elapsedTime
        if (delayTime > 0L) {
            delay(delayTime)
        }
        // The caller learns the outcome on the main thread before the final state is emitted.
        withContext(Dispatchers.Main) {
            event.onResult(result.isSuccess)
        }
        // Any failed delete shows the generic delete error; a success returns to Idle.
        if (result.isFailure) {
            _regionState.emit(
                SmartcamRegionState.Error(
                    errorTitle = R.string.setting_smartcam_delete_error_title_region,
                    errorMessage = R.string.setting_smartcam_delete_error_generic_region,
                )
            )
        } else {
            _regionState.emit(SmartcamRegionState.Idle)
        }
    }

}
