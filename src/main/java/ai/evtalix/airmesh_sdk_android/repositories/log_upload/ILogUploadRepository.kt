/*
 * Declares two suspending log operations, saving by a nullable id and uploading an entity with a
 * token, each returning a Boolean.
 */
package ai.evtalix.airmesh_sdk_android.repositories.log_upload

import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity

interface ILogUploadRepository {
    suspend fun saveLog(logId: Long?): Boolean
    suspend fun uploadLog(logEntity: LogEntity, oemToken: String): Boolean
}
