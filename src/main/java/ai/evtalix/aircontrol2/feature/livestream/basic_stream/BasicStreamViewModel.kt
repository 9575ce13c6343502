/*
 * Connects a livestream screen to the stream, location and button services. It passes on their
 * mute, streaming, video track and physical button flows unchanged, and hands start, stop, mute,
 * renderer setup and preview refresh calls to LiveStreamService. Starting a stream reads the
 * latest known location once, lets Constants supply coordinates when none are known, and reports
 * the outcome through a callback. A separate StateFlow carries single events asking the screen to
 * navigate back.
 */
package ai.evtalix.aircontrol2.feature.livestream.basic_stream

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.livestream.model.StreamOption
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.api.livestream.model.USBDetachedListener
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.ui.Constants

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.livekit.android.renderer.SurfaceViewRenderer

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [ViewModel] responsible for communicating with [LiveStreamService].
 *
 * @property liveStreamService: [LiveStreamService] used for controlling livestream.
 * @property locationService: [LocationService] used for getting updated user location and falling back to hard coded value in
 * case error.
 */

class BasicStreamViewModel @Inject constructor(
    private val liveStreamService: LiveStreamService,
    private val locationService: LocationService,
    private val evtalixButtonService: EvtalixButtonService
) : ViewModel() {

    val isMuted = liveStreamService.isMuted
    val physicalButtonEvent = evtalixButtonService.physicalButtonEvent
    val cameraVideoTrack = liveStreamService.surfaceVideoTrack
    val isStreaming = liveStreamService.isStreaming

    /**
     * Starts as null, so collectors see no navigation request until sendNavigateBackEvent sets
     * one.
     */
    private val _navigateBackEvent = MutableStateFlow<SingleEvent<Unit>?>(null)
    val navigateBackEvent = _navigateBackEvent.asStateFlow()

    /**
     * Begins live streaming.
     *
     * @param streamOption: [StreamOption] the define livestream parameters.
     * @param onResult: called with whether the stream was started.
     */
    fun startStreaming(streamOption: StreamOption, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Takes the current value once instead of waiting for an update, so the location
                // is null if no fix has arrived yet.
                val location = locationService.location.value
                // Both coordinates can be null here; resolving them to usable values is left
                // entirely to Constants.getLocationOrKittyHawk.
                val locationOrKittyHawk = Constants.getLocationOrKittyHawk(
                    location?.latitude,
                    location?.longitude
                )
                // onResult(true) runs only when this call returns without throwing. Any exception
                // from the location lookup or from starting the stream is logged, and
                // onResult(false) is called instead.
                liveStreamService.startStreamingAsync(locationOrKittyHawk, streamOption)
                onResult(true)
            } catch (e: Exception) {
                Log.d(TAG, "startStreaming: exception: ${e.localizedMessage}")
                e.printStackTrace()
                onResult(false)
            }
        }

    }

    fun toggleMute() {
        // Mute runs in a coroutine, so it happens after this method returns; the new state is seen
        // through isMuted.
        viewModelScope.launch {
            liveStreamService.toggleMute()
        }
    }

    /** Ends livestream */
    fun stopStreaming() {
        // Unlike startStreaming, this call launches no coroutine and reports no result to the
        // caller.
        liveStreamService.sendStopStreamingEvent()
    }

    fun initRender(renderer: SurfaceViewRenderer) =
        liveStreamService.initRenderer(renderer)

    fun onConfigurationChange() {
        liveStreamService.refreshStreamPreview(null);
    }

    fun setOnUsbDetachedListener(listener: USBDetachedListener?) =
        liveStreamService.setUSBDetachedListener(listener)

    /**
     * Notifies other viewmodel that want to navigate back
     */
    fun sendNavigateBackEvent() {
        // Each call stores a new SingleEvent wrapper, replacing any earlier one.
        _navigateBackEvent.value = SingleEvent(Unit)
    }

    companion object {
        private const val TAG = "CameraStreamViewModel"
    }
}
