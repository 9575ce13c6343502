/*
 * Failure case of AirMeshResult; because its success type is Nothing, it fits a result of any
 * success type.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

data class AirMeshError<E>(val error: E): AirMeshResult<Nothing, E>()
