package ai.evtalix.aircontrol2.host

import ai.evtalix.aircontrol2.MainActivity
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.services.map.state_machine.MapStateMachine
import ai.evtalix.aircontrol2.util.common.models.Loc

import com.tinder.StateMachine

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.job

/**
 * Awaits the end of the start of [activity]'s map, so that a point placed next is not replaced by the map's own start
 * pin. Each change of the account's user state (the activity's token check at start refreshes the account and the
 * profile) sends the map's state machine to Init, which places a provisional start pin and, going to Ready, the start
 * pin; each transition and each pin runs in a coroutine of its own, the map service takes the pin as its marker, the
 * map hands that on to the airspace repository, and the repository fetches the airspace there (a fetch cut short by a
 * newer one still writes its point). The start is over when the token check is done, the machine is Ready with no
 * transition or pin on its way, its last pin is the marker the map has handed on, and the repository is at that pin
 * with its fetch done. The map hands the marker on from a coroutine of its own too, and the repository can be at the
 * pin already from an earlier one, so all that has to hold for 100 ms.
 */
fun awaitMapStart(activity: MainActivity) {
    val entry = EntryPointAccessors.fromApplication(activity, FeatureEntryPoint::class.java)
    val machine = entry.mapStateMachine()
    val states = MapStateMachine::class.java.getDeclaredField("machine").apply { isAccessible = true }.get(machine) as StateMachine<*, *, *>
    var since = 0L
    var seen: Any? = null
    await({
        val pin = (machine.getEffect().value?.peekContent() as? MapStateMachine.MapEffect.PlaceSystemPin)?.markerEvent
        val marker = entry.mapService().airspaceMarker.value
        val airspace = entry.airspaceRepository()
        marker.takeIf {
            // The one coroutine of the machine's scope that lasts is the one its init starts.
            activity.viewModel.navigateToLoginEvent.value != null && states.state == MapStateMachine.MapState.Ready &&
                machine.coroutineScope.coroutineContext.job.children.count { it.isActive } == 1 &&
                pin != null && marker?.peekContent() === pin && marker.hasBeenHandled &&
                airspace.latitude.value == pin.point.latitude() && airspace.longitude.value == pin.point.longitude() &&
                airspace.advisory.value !is EvtalixAdvisoryState.Loading
        }
    }) { marker ->
        if (marker !== seen) {
            seen = marker
            since = System.currentTimeMillis()
        }
        marker != null && System.currentTimeMillis() - since >= 100
    }
}

/**
 * Places a point through [viewModel] once [activity]'s map has started, and awaits the airspace repository at the
 * whole point (latitude alone could pair with the start pin's longitude).
 */
fun placePointAfterMapStart(activity: MainActivity, viewModel: AirspaceViewModel, latitude: Double, longitude: Double) {
    awaitMapStart(activity)
    viewModel.onNewMarkerPlaced(latitude, longitude)
    val airspace = EntryPointAccessors.fromApplication(activity, FeatureEntryPoint::class.java).airspaceRepository()
    await({ airspace.location.value }) { it == Loc(longitude, latitude) }
}
