/*
 * Keeps maintenance records in step between the server and the local database, and provides a
 * paged list of them for display. Paging is supplied by the PagingRepository base class, which
 * uses getPageSize, getRemoteMediator and getPagingSource. Saving goes through updateMaintenance.
 * It reads the account data and id token from the current user state. It then either edits the
 * record on the server or creates it, and writes the resulting entity into the local database
 * under the offline resource id. After a successful server response, tag changes are sent through
 * the tag repository, and the returned tag list replaces the entity's tags.
 */
package ai.evtalix.aircontrol2.feature.maintenance.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PagingRepository
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditPayload
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenancePermission
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toBasicIndexItemModel
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toEditMaintenanceBodyDto
import ai.evtalix.aircontrol2.feature.maintenance.room.mappers.toMaintenanceEntity
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.model.toTag
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel

import android.content.Context

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MaintenanceRepositoryImpl(
    private val pageSize: Int,
    private val remoteMediator: BaseRemoteMediator<MaintenanceEntity>,
    val context: Context,
    private val appDatabase: AppDatabase,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val apiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val tagRepository: TagRepository
) : PagingRepository<MaintenanceEntity>(), MaintenanceRepository {

    override fun getPageSize(): Int = pageSize

    override fun getRemoteMediator(): BaseRemoteMediator<MaintenanceEntity> = remoteMediator

    /**
     * This is recomputed on each user state emission. If there is no user, profile, role or
     * permission set, create is false and edit and view are NONE, so the absence of data never
     * grants access.
     */
    override val maintenancePermissions: Flow<MaintenancePermission> =
        evtalixAccountRepository.userState.map { state ->
            val permissions = state?.profile?.role?.permissions
            MaintenancePermission(
                create = permissions?.maintenance_create ?: false,
                edit = permissions?.maintenance_update ?: EvtalixPermissionRoleType.NONE,
                view = permissions?.maintenance_view ?: EvtalixPermissionRoleType.NONE
            )
        }

    /**
     * Reads only local rows filtered by account and profile. The remote mediator given to the base
     * class is what fills these rows from the server.
     */
    override fun getPagingSource(
        accountId: Int,
        profileId: Int
    ): PagingSource<Int, MaintenanceEntity> {
        return appDatabase.maintenanceDao().getAll(accountId, profileId)
    }

    override suspend fun getMaintenanceFlow(
        accountId: Int,
        profileId: Int,
        token: String
    ): Flow<PagingData<BasicIndexItemModel>> {
        // Each page of entities from the base paging flow is converted into a display item. The
        // conversion is given the context.
        return super.getPagingFlow(
            accountId = accountId,
            profileId = profileId
        ).map { pagingData ->
            pagingData.map {
                it.toBasicIndexItemModel(context)
            }
        }
    }

    override suspend fun updateMaintenance(
        maintenanceId: Long?,
        offlineResourceId: String,
        maintenance: MaintenanceEditPayload,
        isAutoUpload: Boolean
    ): Result<MaintenanceEntity> {
        // Any exception thrown in this block, including from the database calls, is returned as a
        // failure rather than thrown.
        try {
            // A missing account and a missing id token both give the same "No token found"
            // failure, before any network or database work is done.
            val accountData =
                evtalixAccountRepository.userState.value.toAccountData()
                    ?: return Result.failure(Exception("No token found"))
            val token = accountData.idToken ?: return Result.failure(Exception("No token found"))

            // A non-null server id means the record already exists, so it is edited. A null id
            // means it is created, which may happen offline.
            val result = if (maintenanceId != null) {
                editMaintenance(
                    maintenanceId,
                    accountData.accountId,
                    accountData.profileId,
                    token,
                    offlineResourceId,
                    maintenance
                )
            } else {
                createMaintenance(
                    accountData.accountId,
                    accountData.profileId,
                    token,
                    maintenance,
                    offlineResourceId,
                    isAutoUpload
                )
            }

            // A local row with the same offline id is replaced rather than duplicated.
            val existingDetail = appDatabase.maintenanceDao()
                .getMaintenanceDetailByOfflineID(offlineResourceId)

            // If the create or edit failed, its failure is returned here, so the local database is
            // left unchanged.
            val updatedMaintenance = result.getOrElse { return Result.failure(it) }

            // Giving the new entity the id of the existing local row makes the insert target that
            // row. For example, if the local row has id 7, the server result is stored under id 7
            // instead of being added as a new row.
            val entityToInsert = if (existingDetail != null) {
                updatedMaintenance.copy(
                    id = existingDetail.id,
                    offlineId = offlineResourceId
                )
            } else {
                // No local row yet: keep the entity's own id and attach the offline id.
                updatedMaintenance.copy(
                    offlineId = offlineResourceId
                )
            }
            // The id returned by the DAO insert replaces the entity's id in the result, so the
            // caller gets the local row id.
            val insertedId = appDatabase.maintenanceDao().insert(entityToInsert)
            return Result.success(entityToInsert.copy(
                      id = insertedId
                  )
            )
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun getMaintenanceDetail(id: Long): MaintenanceEntity? {
        return appDatabase.maintenanceDao().getMaintenanceDetail(id)
    }

    override fun getMaintenanceDetailFlow(id: Long): Flow<MaintenanceEntity?> {
        return appDatabase.maintenanceDao().getMaintenanceDetailFlow(id)
    }

    /**
     * Fails without calling the tag repository when there is no account data. Otherwise it fetches
     * the tag groups for the maintenance application.
     */
    override suspend fun fetchMaintenanceTags(): Result<List<TagGroup>> {
        val accountData =
            evtalixAccountRepository.userState.value.toAccountData()
                ?: return Result.failure(Exception("No account data found"))
        return tagRepository.fetchTags(accountData, TagApplication.MAINTENANCE)
    }

    private suspend fun createMaintenance(
        accountId: Int,
        profileId: Int,
        token: String,
        maintenance: MaintenanceEditPayload,
        offlineResourceId: String,
        isAutoUpload: Boolean
    ): Result<MaintenanceEntity> {
        try {
            // When offline, an auto-upload fails straight away. A manual save instead turns the
            // edit model into a local entity carrying the offline id, with no server call and no
            // tag update.
            val entity = if (!networkConnection.connectionStatus.value) {
                if (isAutoUpload) return Result.failure(Exception("No internet connection"))
                maintenance.editModel.toMaintenanceEntity(accountId, profileId, offlineResourceId)
            } else {
                // The incident id is only filled in here when the crash info has no server
                // incident id but does have an offline id. If no local incident matches that
                // offline id, the incident id stays null.
                val bodyDto = maintenance.editModel.toEditMaintenanceBodyDto().let { dto ->
                    val incidentId = maintenance.editModel.crashInfo.incidentId
                    val offlineId = maintenance.editModel.crashInfo.offlineId
                    
                    // An incident created offline is linked through its local record's request id.
                    if (incidentId == null && offlineId != null) {
                        val incident = appDatabase.incidentsDao().getIncidentDetailByOfflineID(offlineId)
                        dto.copy(incidentId = incident?.requestId)
                    } else {
                        dto
                    }
                }
                // The token is sent as a Bearer authorization value. The same form is used for the
                // tag update below.
                val response = apiService.createMaintenance(
                    accountId,
                    "Bearer $token",
                    bodyDto
                )
                // A null response, body or data ends the create with the "Maintenance update
                // failed" failure. Tags are only updated once the server has returned the new
                // record, because that record's id is the resource id.
                response?.body()?.data?.let {
                    // The tag repository receives the server's current tags together with the
                    // original and edited tags from the payload. The list it returns becomes the
                    // entity's tags.
                    val updatedTags = tagRepository.updateTags(
                        accountId = accountId,
                        bearerToken = "Bearer $token",
                        resource = TagApplication.MAINTENANCE,
                        resourceId = it.id,
                        refreshed = it.tags?.map { tag -> tag.toTag() } ?: emptyList(),
                        original = maintenance.originalTags,
                        updated = maintenance.editModel.tags,
                    )
                    it.toMaintenanceEntity(profileId, offlineResourceId)
                        .copy(tags = updatedTags)
                } ?: return Result.failure(Exception("Maintenance update failed"))
            }
            return Result.success(entity)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    private suspend fun editMaintenance(
        maintenanceId: Long,
        accountId: Int,
        profileId: Int,
        token: String,
        offlineResourceId: String,
        maintenance: MaintenanceEditPayload,
    ): Result<MaintenanceEntity> {
        return try {
            // An edit always needs a connection, whatever the auto-upload setting. Unlike create,
            // there is no offline path that stores the edit locally.
            if (!networkConnection.connectionStatus.value) {
                return Result.failure(Exception("No internet connection"))
            }
            // The body is sent as mapped from the edit model. The crash info's offline id is not
            // resolved to an incident id here, as it is in createMaintenance.
            val response = apiService.editMaintenance(
                accountId,
                maintenanceId,
                "Bearer $token",
                maintenance.editModel.toEditMaintenanceBodyDto()
            )
            // Works the same way as the create response: missing data gives a failure. Otherwise
            // tags are reconciled against the returned record's id, and the entity is built with
            // the offline resource id and the updated tags.
            response?.body()?.data?.let {
                val updatedTags = tagRepository.updateTags(
                    accountId = accountId,
                    bearerToken = "Bearer $token",
                    resource = TagApplication.MAINTENANCE,
                    resourceId = it.id,
                    refreshed = it.tags?.map { it.toTag() } ?: emptyList(),
                    original = maintenance.originalTags,
                    updated = maintenance.editModel.tags,
                )
                Result.success(
                    it.toMaintenanceEntity(profileId, offlineResourceId).copy(tags = updatedTags)
                )
            } ?: Result.failure(Exception("Maintenance update failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
