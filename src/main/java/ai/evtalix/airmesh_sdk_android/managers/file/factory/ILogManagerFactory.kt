package ai.evtalix.airmesh_sdk_android.managers.file.factory

import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager

/**
 * Builds one logger that writes to filePath, created under directoryPath.
 */
internal interface ILogManagerFactory {
    /**
     * Factory helper to build log manager
     */
    fun getLogManager(loggerName: String, directoryPath: String, filePath: String): ILogManager
}
