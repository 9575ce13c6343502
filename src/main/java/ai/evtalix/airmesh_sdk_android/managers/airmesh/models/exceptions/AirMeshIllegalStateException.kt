/*
 * Extends IllegalStateException, so catches for that type or RuntimeException also catch it.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions

class AirMeshIllegalStateException(message: String) : IllegalStateException(message)
