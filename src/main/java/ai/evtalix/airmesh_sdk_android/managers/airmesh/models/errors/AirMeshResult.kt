/*
 * Sealed result that holds either a success value T or an error E; because both are covariant,
 * AirMeshSuccess and AirMeshError can stand for any result.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.errors

sealed class AirMeshResult<out T, out E>
