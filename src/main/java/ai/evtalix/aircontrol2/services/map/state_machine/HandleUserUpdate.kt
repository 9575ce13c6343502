package ai.evtalix.aircontrol2.services.map.state_machine

import ai.evtalix.aircontrol2.feature.search.model.MarkerEvent

/**
 * Entered on a user's pin move: the pin is placed only while it may be moved (see
 * isPinMovable), and the machine then goes back to Ready either way.
 */
internal suspend fun handleUserUpdate(machine: MapStateMachine, markerEvent: MarkerEvent) {
    if (machine.isPinMovable()) {
        machine.updateEffect(MapStateMachine.MapEffect.PlaceUserPin(markerEvent))
    }
    machine.emitTransition(MapStateMachine.MapEvent.ToReady())
}
