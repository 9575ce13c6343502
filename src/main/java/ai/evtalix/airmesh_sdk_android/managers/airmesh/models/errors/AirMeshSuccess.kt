/*
 * Success case of AirMeshResult; because its error type is Nothing, it fits a result of any error
 * type.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

data class AirMeshSuccess<T>(val value: T): AirMeshResult<T, Nothing>()
