/*
 * Routes map input through a state machine and publishes the results as StateFlows for the map UI
 * to observe. Marker clicks become user or system transitions on MapStateMachine. Its effects come
 * back through a collector: system pins update both the marker and the camera, while user pins
 * update only the marker. A second collector resets the pin through the state machine whenever the
 * account's user state emits.
 */
package ai.evtalix.aircontrol2.services.map

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.model.MapLocationZoom
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.services.map.model.CameraLocation
import ai.evtalix.aircontrol2.services.map.model.LocationType
import ai.evtalix.aircontrol2.services.map.state_machine.MapStateMachine
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MapServiceImp(
    private val context: Context,
    private val mapStateMachine: MapStateMachine,
    private val evtalixAccountRepository: EvtalixAccountRepository
) : MapService {

    companion object {
        private const val TAG = "MapServiceImp"
        private const val DEFAULT_ZOOM = 14.0
    }

    /**
     * Only stored and returned through setMapboxCameraLocation and getMapboxCameraLocation;
     * nothing else in this class reads it.
     */
    private var mapboxCameraLocation: MapLocationZoom? = null

    /**
     * Runs the two long-lived collectors started in init.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Map manipulations
    private val _cameraLocation =
        MutableStateFlow<SingleEvent<CameraLocation>?>(null)
    override val cameraLocation: StateFlow<SingleEvent<CameraLocation>?> get() = _cameraLocation

    private val _airspaceMarker = MutableStateFlow<SingleEvent<MarkerEvent>?>(null)
    override val airspaceMarker: StateFlow<SingleEvent<MarkerEvent>?> get() = _airspaceMarker

    // State machine
    private val effectState = mapStateMachine.getEffect()

    /**
     * Each collect suspends for as long as it collects, so each observer gets its own child
     * coroutine and neither one blocks the other from starting.
     */
    init {
        coroutineScope.launch(Dispatchers.IO) {
            launch { effectObserver() }
            launch { authObserver() }
        }
    }

    private suspend fun effectObserver() {
        // Null events are skipped, as are events whose contentIfNotHandled yields null. The three
        // init and system-pin effects both place a marker and move the camera, while PlaceUserPin
        // only publishes the marker.
        effectState.collect { event ->
            when (val effect = event?.contentIfNotHandled ?: return@collect) {
                is MapStateMachine.MapEffect.BookmarkInit -> { setSystemPin(effect.markerEvent) }
                is MapStateMachine.MapEffect.UserLocationInit -> {setSystemPin(effect.markerEvent)}
                is MapStateMachine.MapEffect.PlaceSystemPin -> { setSystemPin(effect.markerEvent) }
                is MapStateMachine.MapEffect.PlaceUserPin -> {setUserAirspacePin(effect.markerEvent)}
            }
        }
    }

    private suspend fun authObserver() {
        // The state value is ignored, so any emission, whatever the profile, sends ToInit to the
        // state machine.
        evtalixAccountRepository.userState.collect { state: ProfileState? ->
            resetAirspacePin()
        }
    }

    override fun onMarkerEvent(markerEvent: MarkerEvent) {
        // USER_CLICK and CURRENT_LOCATION go through ToUserUpdate. Every other non-null type goes
        // through ToSystemUpdate.
        when (markerEvent.type) {
            SystemMarkerType.USER_CLICK, SystemMarkerType.CURRENT_LOCATION -> {
                onUserMapEvent(markerEvent)
            }
            else -> {
                // Events without a marker type are ignored
                if (markerEvent.type != null) onSystemMapEvent(markerEvent)
            }
        }
    }

    private fun onUserMapEvent(markerEvent: MarkerEvent) {
        // The user is creating an airspace. Call State machine.
        mapStateMachine.emitTransition(
            MapStateMachine.MapEvent.ToUserUpdate(
                markerEvent
            )
        )
    }

    private fun onSystemMapEvent(markerEvent: MarkerEvent) {
        // An item is selected or a map initialization has occurred, update state machine.
        mapStateMachine.emitTransition(
            MapStateMachine.MapEvent.ToSystemUpdate(
                markerEvent
            )
        )
    }

    override fun onCameraUpdated(cameraLocation: CameraLocation) {
        // A fresh SingleEvent wrapper is created for each update, so observers can consume each
        // camera move once.
        _cameraLocation.value = SingleEvent(cameraLocation)
    }

    private fun resetAirspacePin() {
        // Clear user pin, if it is set
        mapStateMachine.emitTransition(MapStateMachine.MapEvent.ToInit)
    }

    private fun setUserAirspacePin(markerEvent: MarkerEvent) {
        _airspaceMarker.value = SingleEvent(markerEvent)
    }

    private fun setSystemPin(markerEvent: MarkerEvent) {
        // overrideCamera wins when it is set. Otherwise a Point is built from the marker's point,
        // and either way the zoom is fixed at DEFAULT_ZOOM (14.0).
        val location = markerEvent.overrideCamera ?: LocationType.Point(markerEvent.point)

        val cameraLocation = CameraLocation(
            location = location,
            zoom = DEFAULT_ZOOM
        )

        // The marker is published before the camera update, so observers of airspaceMarker see the
        // pin before the map recenters.
        _airspaceMarker.value = SingleEvent(markerEvent)
        onCameraUpdated(cameraLocation)
    }

    override fun setMapboxCameraLocation(cameraLocation: MapLocationZoom) {
        mapboxCameraLocation = cameraLocation
    }

    override fun getMapboxCameraLocation(): MapLocationZoom? {
        return mapboxCameraLocation
    }
}
