/*
 * Extends Exception directly, so a catch for IllegalArgumentException does not catch it.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions

class AirMeshIllegalArgumentException(error: String) : Exception(error)
