/*
 * Passes the date-and-time page's reads and writes through to EvtalixLaancRepository. The exposed
 * flows are the repository's own objects. Each setter launches a coroutine in viewModelScope to
 * store its value, so a write still running when the view model is cleared is cancelled with that
 * scope.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time

import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * When the requested flight starts and how long it lasts, both in seconds.
 */
@HiltViewModel
class LaancRequestDateTimeViewModel @Inject constructor(
    application: Application,
    private val evtalixLaancRepository: EvtalixLaancRepository
) : AndroidViewModel(application) {

    val requestedStartDateTime = evtalixLaancRepository.requestedStartDateTime
    val requestedDuration = evtalixLaancRepository.requestedDuration

    /**
     * Returns at once; the stored value appears later through requestedStartDateTime.
     */
    fun setStartDateTime(startSeconds: Long) {
        viewModelScope.launch {
            evtalixLaancRepository.setRequestedStartDateTime(startSeconds)
        }
    }

    /**
     * Same as setStartDateTime: the value arrives through requestedDuration once the repository
     * has stored it.
     */
    fun setDuration(durationSeconds: Long) {
        viewModelScope.launch {
            evtalixLaancRepository.setRequestedDuration(durationSeconds)
        }
    }
}
