/*
 * Declares the contract for maintenance data: a paged list of index items for one account and
 * profile, a stream of permissions, reads of a single record by id as a value or a flow, edits,
 * and tag loading.
 */
package ai.evtalix.aircontrol2.feature.maintenance.repository

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditPayload
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

interface MaintenanceRepository {
    suspend fun getMaintenanceFlow(accountId: Int, profileId: Int, token: String): Flow<PagingData<BasicIndexItemModel>>

    val maintenancePermissions: Flow<MaintenancePermission>

    suspend fun getMaintenanceDetail(id: Long): MaintenanceEntity?

    fun getMaintenanceDetailFlow(id: Long): Flow<MaintenanceEntity?>

    /**
     * A record is identified by its nullable maintenanceId together with its offlineResourceId,
     * and the outcome comes back wrapped in a Result.
     */
    suspend fun updateMaintenance(
        maintenanceId: Long?,
        offlineResourceId: String,
        maintenance: MaintenanceEditPayload,
        isAutoUpload: Boolean = false
    ): Result<MaintenanceEntity?>

    suspend fun fetchMaintenanceTags(): Result<List<TagGroup>>
}
