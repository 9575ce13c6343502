/*
 * Drives the map's pin placement through a small state machine (Start, Init, Ready, SystemUpdate,
 * UserUpdate) built with the StateMachine library. Callers post events through emitTransition,
 * which runs each transition on a background scope. Init resolves a location, either from a
 * bookmark or the device when offline, or from the live device or drone location when online, and
 * then posts ToReady itself. The side effect of every valid transition is published as a
 * SingleEvent on the effect StateFlow. A combined snapshot of mission, LAANC flag, bookmark
 * indicator and connectivity is kept in _movablePinState for isPinMovable to read.
 */
package ai.evtalix.aircontrol2.services.map.state_machine

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository
import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.SystemMarkerType
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.map.model.MovablePinData
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.v1_utils.BookmarkIndicator
import ai.evtalix.common.drone.DroneConnectionMonitor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import com.mapbox.geojson.Point
import com.tinder.StateMachine

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest

class MapStateMachine(
    internal val networkConnection: NetworkConnection,
    private val advisoryCacheRepository: AdvisoryCacheRepository,
    private val locationService: LocationService,
    private val missionRepository: EvtalixMissionRepository,
    private val evtalixLaancRepository: EvtalixLaancRepository,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val context: Context,
) {
    /**
     * SupervisorJob keeps the scope alive when one launched coroutine fails, so later transitions
     * and lookups can still run.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Stays null until all four flows in the init block have emitted at least once, and
     * isPinMovable returns false until then.
     */
    private val _movablePinState = MutableStateFlow<MovablePinData?>(null)

    /**
     * flatMapLatest drops the previous telemetry manager's location stream whenever a new manager
     * is emitted.
     */
    private val droneLocation = droneConnectionMonitor.droneTelemetryManager.flatMapLatest {
        it.location
    }

    // The device location takes precedence over the drone location.
    private val updatedLocation = droneLocation.combine(locationService.location) { drone, user ->
        when {
            user != null -> Point.fromLngLat(user.longitude, user.latitude)
            drone != null -> Point.fromLngLat(drone.longitude, drone.latitude)
            else -> null
        }
    }

    init {
        // combine emits nothing until every source has produced a value. The lambda does the
        // emitting, so the empty collect() only keeps the flow running for the life of the scope.
        coroutineScope.launch {
            combine(
                missionRepository.missionDetail,
                evtalixLaancRepository.displayAnnotationFlag,
                advisoryCacheRepository.bookmarkIndicator,
                networkConnection.connectionStatus
            ) { mission, laanc, bookmark, connectionStatus ->
                _movablePinState.emit(
                    MovablePinData(
                        bookmarkIndicator = bookmark,
                        missionDetail = mission,
                        laancFlag = laanc,
                        connectionStatus = connectionStatus
                    )
                )
            }.collect()
        }
    }

    /**
     * Starts null, meaning no effect yet. Because it is a StateFlow, a collector that falls behind
     * sees only the latest effect.
     */
    private val _effect = MutableStateFlow<SingleEvent<MapEffect>?>(null)

    fun getEffect(): StateFlow<SingleEvent<MapEffect>?> = _effect

    // A pin can be moved only when online, with no LAANC annotation shown, no bookmark being saved
    // and, if a mission is loaded, only while that mission is being edited.
    internal suspend fun isPinMovable(): Boolean {
        // For example, with the LAANC flag off, no bookmark saving and the device online: a loaded
        // mission that is not being edited gives false, while no mission gives true through the
        // elvis fallback.
        _movablePinState.value?.let { data ->
            return data.laancFlag.not() &&
                    data.bookmarkIndicator != BookmarkIndicator.BOOKMARK_SAVING &&
                    data.connectionStatus &&
                    data.missionDetail?.mission?.let {
                        data.missionDetail.isEditing
                    } ?: true
        }
        return false
    }

    /**
     * Each call launches its own coroutine on a multi-threaded dispatcher, so this call gives no
     * ordering between events posted back to back.
     */
    fun emitTransition(event: MapEvent) {
        coroutineScope.launch {
            machine.transition(event)
        }
    }

    private val machine = StateMachine.create<MapState, MapEvent, MapEffect> {
        // Start handles only ToInit. Any other event yields an invalid transition, which
        // onTransition ignores.
        initialState(MapState.Start)

        state<MapState.Start> {
            on<MapEvent.ToInit> {
                transitionTo(MapState.Init)
            }
        }

        state<MapState.Init> {
            onEnter {
                // First places an INIT pin at the quick start location, either the last known fix
                // or the default, so the map has a pin while a better location is awaited.
                coroutineScope.launch(Dispatchers.IO) {
                    val startLocation = getStartLocation()

                    updateEffect(MapEffect.PlaceSystemPin(MarkerEvent(SystemMarkerType.INIT, startLocation)))

                    // Offline, the pin goes to the saved bookmark or the current location. Online,
                    // it waits in getUserLocation for the first live point.
                    val markerEvent = if (!networkConnection.connectionStatus.value) {
                        getOfflineInit().let { MarkerEvent(it.first, it.second) }
                    } else {
                        MarkerEvent(SystemMarkerType.INIT, getUserLocation())
                    }

                    // Posted rather than returned because the location is resolved asynchronously
                    // after onEnter has returned.
                    emitTransition(MapEvent.ToReady(markerEvent))
                }
            }

            on<MapEvent.ToReady> {
                // A ToReady with no marker gives a null side effect, which updateEffect drops.
                val pin = it.markerEvent?.let { marker -> MapEffect.PlaceSystemPin(marker) }

                transitionTo(MapState.Ready, pin)
            }

            on<MapEvent.ToUserUpdate> {
                // The marker is carried inside the state so that UserUpdate's onEnter can read it.
                transitionTo(MapState.UserUpdate(it.markerEvent))
            }
            on<MapEvent.ToSystemUpdate> {
                transitionTo(MapState.SystemUpdate, MapEffect.PlaceSystemPin(it.markerEvent))
            }
        }

        state<MapState.Ready> {
            onEnter { }

            on<MapEvent.ToSystemUpdate> {
                transitionTo(MapState.SystemUpdate, MapEffect.PlaceSystemPin(it.markerEvent))
            }

            on<MapEvent.ToUserUpdate> {
                transitionTo(MapState.UserUpdate(it.markerEvent))
            }

            on<MapEvent.ToInit> {
                transitionTo(MapState.Init)
            }
        }

        state<MapState.SystemUpdate> {
            onEnter {
                // Stops the latest lookup job started by getUserLocation if it is still running.
                getUserLocationJob?.apply { if (isActive) cancel() }

                // SystemUpdate is transient. Its pin effect was already emitted on the way in, so
                // it returns straight to Ready.
                emitTransition(
                    MapEvent.ToReady()
                )
            }

            on<MapEvent.ToReady> {
                transitionTo(MapState.Ready)
            }

            on<MapEvent.ToInit> {
                transitionTo(MapState.Init)
            }
        }

        state<MapState.UserUpdate> {
            onEnter {
                // Inside onEnter, this refers to the UserUpdate state, so the marker is copied
                // into a local before the coroutine captures it.
                val markerEvent = this.markerEvent
                coroutineScope.launch {
                    handleUserUpdate(this@MapStateMachine, markerEvent)
                }
            }

            on<MapEvent.ToReady> {
                transitionTo(MapState.Ready)
            }

            on<MapEvent.ToInit> {
                transitionTo(MapState.Init)
            }
        }

        onTransition {
            // Only valid transitions carry a side effect, and events that the current state does
            // not handle are skipped here.
            val validTransition = it as? StateMachine.Transition.Valid ?: return@onTransition
            updateEffect(validTransition.sideEffect)
        }
    }

    internal fun updateEffect(effect: MapEffect?) {
        // Transitions declared without a side effect pass null, which is ignored.
        if (effect == null) return
        coroutineScope.launch(Dispatchers.IO) {
            _effect.emit(SingleEvent(effect))
        }
    }

    /**
     * The lookup runs in coroutineScope and hands its result back through the continuation. A
     * stored bookmark gives BOOKMARK at its coordinates; otherwise the result is
     * SEARCH_CURRENT_LOCATION at getUserLocation().
     */
    internal suspend fun getOfflineInit(): Pair<SystemMarkerType, Point> =
        suspendCancellableCoroutine { continuation ->
            coroutineScope.launch(Dispatchers.IO) {
                val pair = advisoryCacheRepository.getBookmark()?.let {
                    Pair(SystemMarkerType.BOOKMARK, Point.fromLngLat(it.longitude, it.latitude))
                } ?: Pair(SystemMarkerType.SEARCH_CURRENT_LOCATION, getUserLocation())

                // Checking isActive avoids resuming a caller that has already been cancelled.
                if (continuation.isActive) continuation.resume(pair)
            }
        }

    /**
     * Overwritten by every getUserLocation call, so only the most recent lookup can be cancelled
     * from SystemUpdate.
     */
    private var getUserLocationJob: Job? = null

    /**
     * Without permission the result is the start location, which is then DEFAULT_LOCATION. With
     * permission it waits for the first non-null point from updatedLocation, and firstOrNull falls
     * back to the start location only if that flow completes without emitting.
     */
    internal suspend fun getUserLocation(): Point =
        suspendCancellableCoroutine { continuation ->
            getUserLocationJob = coroutineScope.launch {
                val point: Point = when {
                    !hasLocationPermissionEnabled() -> getStartLocation()
                    else -> {
                        updatedLocation.filterNotNull().firstOrNull() ?: getStartLocation()
                    }
                }

                if (continuation.isActive) continuation.resume(point)
            }
        }

    /**
     * Uses the last known device fix when permission is granted, and DEFAULT_LOCATION when
     * permission is missing or no fix exists.
     */
    internal suspend fun getStartLocation(): Point {
        if (!hasLocationPermissionEnabled()) {
            return DEFAULT_LOCATION
        }

        return locationService.getLastLocation()?.let {
            Point.fromLngLat(it.longitude, it.latitude)
        } ?: DEFAULT_LOCATION
    }

    private fun hasLocationPermissionEnabled(): Boolean {
        val coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        // Either coarse or fine permission is enough to count as enabled.
        return coarse || fine
    }

    sealed class MapEvent {
        object ToInit : MapEvent()

        /**
         * The marker is optional because SystemUpdate posts a bare ToReady after its pin is
         * already placed.
         */
        data class ToReady(val markerEvent: MarkerEvent? = null) : MapEvent()

        data class ToSystemUpdate(val markerEvent: MarkerEvent) : MapEvent()

        data class ToUserUpdate(val markerEvent: MarkerEvent) : MapEvent()
    }

    sealed class MapState {
        object Start : MapState()

        object Init : MapState()

        object Ready : MapState()

        object SystemUpdate : MapState()

        data class UserUpdate(val markerEvent: MarkerEvent) : MapState()
    }

    sealed class MapEffect {
        data class PlaceSystemPin(val markerEvent: MarkerEvent) : MapEffect()

        data class PlaceUserPin(val markerEvent: MarkerEvent) : MapEffect()

        data class BookmarkInit(val markerEvent: MarkerEvent) : MapEffect()

        data class UserLocationInit(val markerEvent: MarkerEvent) : MapEffect()
    }

    companion object {
        private const val TAG = "MapStateMachine"

        /**
         * Point.fromLngLat takes longitude first, then latitude.
         */
        private val DEFAULT_LOCATION = Point.fromLngLat(-75.7127009, 36.0710395)
    }
}
