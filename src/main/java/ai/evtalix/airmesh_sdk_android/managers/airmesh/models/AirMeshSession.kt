package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

/**
 * Session data for an integration
 */
internal data class AirMeshSession(
    val token: String,
    val accountId: Int?,
    val userId: Int?,
)
