/*
 * Passes its config to BaseFlightManager and adds only a private TAG constant, so all flight
 * behaviour is inherited.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.network

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig

internal class OfflineFlightManager(private val airMeshConfig: AirMeshConfig) : BaseFlightManager(airMeshConfig) {
    companion object {
        private const val TAG = "OfflineFlightManager"
    }
}
