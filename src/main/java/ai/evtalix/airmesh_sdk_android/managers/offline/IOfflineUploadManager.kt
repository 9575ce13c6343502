/*
 * Internal contract pairing listener setup from an AirMeshConfig with queuing LogEntity records as
 * upload jobs.
 */
package ai.evtalix.airmesh_sdk_android.managers.offline

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity

internal interface IOfflineUploadManager {
    fun setupOfflineUploadListener(airMeshConfig: AirMeshConfig)
    fun addJobToQueue(logEntity: LogEntity)
}
