/*
 * Starts the pre-check in viewModelScope and relays its outcome. The results and the loading flag
 * both live in the repository: results are exposed as LiveData and the flag as the repository's
 * StateFlow. This view model holds no state of its own.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check

import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Checks the LAANC request before it is submitted and holds the authorizations the check returns,
 * one per facility the area touches.
 */
@HiltViewModel
class LaancRequestPreCheckViewModel @Inject constructor(
    application: Application,
    private val evtalixLaancRepository: EvtalixLaancRepository
) : AndroidViewModel(application) {

    /**
     * asLiveData collects the repository flow only while the LiveData has an active observer.
     */
    val authorization: LiveData<List<EvtalixLaancRequestData>> =
        evtalixLaancRepository.queuedLaancRequests.asLiveData()

    val preCheckLoading: StateFlow<Boolean> = evtalixLaancRepository.preCheckLoading

    /**
     * Each call launches a separate check; calls made while another check is still running are not
     * merged here.
     */
    fun checkLaancRequest() {
        viewModelScope.launch {
            evtalixLaancRepository.checkLaancRequest()
        }
    }
}
