/*
 * Lists the three states an AirMesh broadcast reports: idle, loading or broadcasting.
 */
package ai.evtalix.aircontrol2.services.airmesh.model

sealed class AirMeshBroadcastState {
    object Idle : AirMeshBroadcastState()
    object Broadcasting : AirMeshBroadcastState()
    object Loading : AirMeshBroadcastState()
}
