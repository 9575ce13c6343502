/*
 * Drives the smartcam map tile setup screen: onSetupEvent runs each UI event on a background
 * coroutine and publishes every step as a SmartcamSetupState. Import and delete first show a busy
 * state, call the repository, then settle on Idle or on an Error carrying string resource ids. The
 * tile path is passed straight through from the repository.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamSetupState
import ai.evtalix.aircontrol2.feature.smartcam.model.ImportMapTileResponse
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SmartcamSetupViewModel @Inject constructor(
	private val smartcamImportRepository: SmartcamImportRepository
) : ViewModel(), SmartcamSetupListener {
	
	/**
	 * Sole writer of the screen state; the UI reads it only through the read-only
	 * smartcamSetupState below.
	 */
	private val _smartcamSetupState = MutableStateFlow<SmartcamSetupState>(SmartcamSetupState.Idle)
	
	override val osmTilePath =
		smartcamImportRepository.osmTilePath
	
	override val smartcamSetupState: StateFlow<SmartcamSetupState> = _smartcamSetupState
	
	
	/**
	 * Each event gets its own coroutine on the IO dispatcher in viewModelScope, so the work stops
	 * when the ViewModel is cleared, and a new event does not wait for a running import.
	 */
	override fun onSetupEvent(event: SmartcamSetupEvent) {
		viewModelScope.launch(Dispatchers.IO) {
			when (event) {
				// This only asks for confirmation; nothing is deleted until a DeleteTileFile event
				// arrives.
				SmartcamSetupEvent.PromptDeleteTileFile -> _smartcamSetupState.emit(SmartcamSetupState.DeleteTilePrompt)
				
				is SmartcamSetupEvent.ImportTileFile -> importTileFile(path = event.path)
				SmartcamSetupEvent.DeleteTileFile -> deleteTileFile()
				is SmartcamSetupEvent.DismissDialog -> _smartcamSetupState.emit(SmartcamSetupState.Idle)
			}
		}
	}
	
	/**
	 * Deletes the existing map tiles.  An error dialog is displayed if the deletion fails.
	 */
	private suspend fun deleteTileFile() {
		_smartcamSetupState.emit(SmartcamSetupState.DeletingTileFile)
		
		// The return inside onFailure leaves deleteTileFile, so a failed delete ends on Error
		// rather than being overwritten by Idle.
		smartcamImportRepository.deleteMapboxTiles().onFailure {
			_smartcamSetupState.emit(
				SmartcamSetupState.Error(
					titleId = R.string.setting_smartcam_delete_error_title_file,
					descriptionId = R.string.setting_smartcam_delete_error_generic_tile
				)
			)
			return
		}
		
		_smartcamSetupState.emit(SmartcamSetupState.Idle)
	}
	
	/**
	 * Imports the given map tile path.  An error dialog is displayed if the import fails.
	 */
	private suspend fun importTileFile(path: Uri) {
		// Starting at zero of one shows an import in progress before the repository reports any
		// numbers.
		_smartcamSetupState.emit(SmartcamSetupState.ImportingTileFile(0, 1))
		
		val importMapTileResponse = smartcamImportRepository.importMapboxTiles(
			file = path,
			progressCallback = { current, total ->
				_smartcamSetupState.value = SmartcamSetupState.ImportingTileFile(
					progress = current,
					total = total
				)
			}
		)
		
		_smartcamSetupState.emit(
			when (importMapTileResponse) {
				ImportMapTileResponse.Success -> SmartcamSetupState.Idle
				ImportMapTileResponse.Failure.CopyFailed -> SmartcamSetupState.Error(
					titleId = R.string.setting_smartcam_import_error_title_file,
					descriptionId = R.string.setting_smartcam_import_error_copy_tile
				)
				
				ImportMapTileResponse.Failure.AssetTransferFailed -> SmartcamSetupState.Error(
					titleId = R.string.setting_smartcam_import_error_title_file,
					descriptionId = R.string.setting_smartcam_import_error_asset_transfer_tile
				)
				
				// A delete failure during import reuses the generic delete description under the
				// import title.
				ImportMapTileResponse.Failure.DeleteFailed -> SmartcamSetupState.Error(
					titleId = R.string.setting_smartcam_import_error_title_file,
					descriptionId = R.string.setting_smartcam_delete_error_generic_tile
				)
			}
		)
	}
	
	companion object {
		private const val TAG = "SmartcamSetupViewModel"
	}
}
