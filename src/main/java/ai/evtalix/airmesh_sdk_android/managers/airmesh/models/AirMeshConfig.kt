package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

/**
 * Configuration for the AirMesh service.
 *
 * @param oemToken the OEM token for this integration
 * @param useCognito whether to use the Cognito path for any user in this integration, defaults to false
 */
data class AirMeshConfig(
    val oemToken: String,
    val useCognito: Boolean = false,
)
