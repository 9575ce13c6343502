package ai.evtalix.airmesh_sdk_android.managers.location

import ai.evtalix.airmesh_sdk_android.managers.location.model.UpdateLocationInput
import androidx.annotation.Keep

@Keep
/**
 * Interface for the AirMesh location manager
 */
interface ILocationManager {
    /**
     * Updates the users Location on AirMesh
     * @param input an [UpdateLocationInput] instance containing the params to make the request
     */
    suspend fun updateUserLocation(input: UpdateLocationInput)
}
