package ai.evtalix.airmesh_sdk_android.managers.file.directory

/**
 * Returns the directory path as a plain string, and callers build file paths from it.
 */
internal interface IAirMeshDirectoryManager {
    /**
     * Gets data directory path
     */
    fun getAirMeshDirectory(): String
}
