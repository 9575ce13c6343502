/*
 * Declares the data operations the incidents feature relies on: a paged list of incidents as index
 * items, single-incident lookup as a value or an observable flow, search, tags, permissions and
 * updates.
 */
package ai.evtalix.aircontrol2.feature.incidents.repository

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditPayload
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel

import androidx.paging.PagingData

import kotlin.Result

import kotlinx.coroutines.flow.Flow

interface IncidentsRepository {
    suspend fun getIncidentsFlow(
        accountId: Int,
        profileId: Int,
        token: String
    ): Flow<PagingData<BasicIndexItemModel>>
    suspend fun getIncidentDetail(id: Long): IncidentEntity?
    fun getIncidentDetailFlow(id: Long): Flow<IncidentEntity?>
    /**
     * Failures come back inside Result, and a successful result may still hold a null list.
     */
    suspend fun searchIncidents(query: String): Result<List<IncidentEntity>?>
    suspend fun fetchIncidentTags(): Result<List<TagGroup>?>
    fun getIncidentPermissions(): Flow<IncidentsPermissions>
    /**
     * Takes a nullable server id alongside an offline resource id, so an incident the server does
     * not know yet can still be addressed; isAutoUpload defaults to false.
     */
    suspend fun updateIncident(
        incidentId: Long?,
        offlineResourceId: String,
        incident: IncidentEditPayload,
        isAutoUpload: Boolean = false
    ): Result<IncidentEntity>
}
