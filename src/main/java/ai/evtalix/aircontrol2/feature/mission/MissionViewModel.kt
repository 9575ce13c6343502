/*
 * Thin view model that hands the mission screen's state straight through to the injected
 * repository and holds no state of its own.
 */
package ai.evtalix.aircontrol2.feature.mission

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class MissionViewModel @Inject constructor(
    application: Application,
    private val missionRepository: EvtalixMissionRepository
) : ObservableViewModel(application){

    /**
     * Shares the repository's own StateFlow rather than wrapping it, so collectors see the
     * repository's current value directly, which can be null.
     */
    val clearMissionNavEvent: StateFlow<SingleEvent<Unit>?> = missionRepository.clearMissionNavEvent

    fun updateEditMode(isEditMode: Boolean){
        missionRepository.setEditMode(isEditMode)
    }

    companion object{
        private const val TAG = "MissionViewModel"
    }
}
