/*
 * Declares upload-related state: a StateFlow flag, a background-upload permission, a
 * background-upload setting readable by suspend call or Flow, and imported log records.
 */
package ai.evtalix.aircontrol2.services.log_discovery.base

import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DJILogUploader {
    val isEnterprise: StateFlow<Boolean>
    val backgroundUploadPermission: Boolean
    val backgroundUploadFlow: Flow<Boolean>

    suspend fun getBackgroundUploadSetting(): Boolean
    /**
     * Not suspending, unlike the getter, so it can be called outside a coroutine.
     */
    fun setBackgroundUploadSetting(value: Boolean)
    suspend fun getImportedLogRecords(): List<LogEntity>
}
