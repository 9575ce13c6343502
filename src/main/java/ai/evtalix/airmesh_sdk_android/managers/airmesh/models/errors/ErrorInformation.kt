package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

/**
 * The error side of an AirMeshResult: a human-readable message, compared by text (e.g. with
 * SpecificError's messages).
 */
data class ErrorInformation(val message: String)
