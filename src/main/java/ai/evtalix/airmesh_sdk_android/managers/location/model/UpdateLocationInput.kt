/*
 * Carries a token, account and profile ids, a location body and an AirMeshConfig together as one
 * value with read-only properties.
 */
package ai.evtalix.airmesh_sdk_android.managers.location.model

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.services.api.update_location.UpdateUserLocationBody

data class UpdateLocationInput(
    val token: String,
    val accountId: Int,
    val profileId: Int,
    val locationBody: UpdateUserLocationBody,
    val airMeshConfig: AirMeshConfig
)
