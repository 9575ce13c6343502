/*
 * Builds a new LogManager on every call. LogManager starts itself when it is constructed, so the
 * returned manager has already created its directory and is writing to filePath.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.factory

import ai.evtalix.airmesh_sdk_android.managers.file.log.ILogManager
import ai.evtalix.airmesh_sdk_android.managers.file.log.LogManager

internal class LogManagerFactory : ILogManagerFactory {
    /**
     * Factory helper to build log manager
     */
    override fun getLogManager(
        loggerName: String,
        directoryPath: String,
        filePath: String
    ): ILogManager = LogManager(loggerName, directoryPath, filePath)
}
