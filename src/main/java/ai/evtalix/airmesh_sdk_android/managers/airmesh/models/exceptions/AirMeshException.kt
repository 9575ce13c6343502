/*
 * Wraps an error message in a plain Exception subclass and keeps the text privately.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions

class AirMeshException(private val error: String) : Exception(error)
