/*
 * Serves incident data to the app from a Room-backed paging source, a remote API and a tag
 * repository, and derives the user's incident permissions from the account repository's user
 * state. Saving goes through updateIncident, which sends the payload to the create or edit path,
 * then writes the returned entity to the local database matched by its offline resource id. Each
 * remote path reads the current user state and network status at call time and wraps errors in a
 * Result instead of throwing. Listing uses the base class's paging flow and maps each stored
 * entity to a display model.
 */
package ai.evtalix.aircontrol2.feature.incidents.repository

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PagingRepository
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditPayload
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentsPermissions
import ai.evtalix.aircontrol2.feature.incidents.model.toIncidentEditDto
import ai.evtalix.aircontrol2.feature.incidents.model.toIncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toBasicIndexItemModel
import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toIncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.model.toTag
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.incidents.model.EditIncidentBodyDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import android.content.Context
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Bundles the paging configuration with database, network and tag access; pageSize and
 * remoteMediator are only handed out through the two getter overrides below.
 */
class IncidentsRepositoryImpl(
    private val pageSize: Int,
    private val remoteMediator: BaseRemoteMediator<IncidentEntity>,
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val apiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val tagRepository: TagRepository
) : PagingRepository<IncidentEntity>(),
    IncidentsRepository {

    override fun getPageSize(): Int = pageSize

    override fun getRemoteMediator(): BaseRemoteMediator<IncidentEntity> = remoteMediator

    override fun getPagingSource(
        accountId: Int, profileId: Int
    ): PagingSource<Int, IncidentEntity> {

        // The paging source is scoped to one account and profile, so rows from other profiles
        // never enter this list.
        return appDatabase.incidentsDao().getAll(
            accountId = accountId, profileId = profileId
        )
    }

    /**
     * Recomputed on every userState emission; a null state, profile or role falls through the
     * elvis defaults, so a signed-out user gets IncidentsPermissions(false, NONE, NONE).
     */
    override fun getIncidentPermissions(): Flow<IncidentsPermissions> = evtalixAccountRepository.userState.map { state ->
        val permissions = state?.profile?.role?.permissions
        val create = permissions?.incident_create ?: false
        val editLevel = permissions?.incident_update ?: EvtalixPermissionRoleType.NONE
        val viewLevel = permissions?.incident_view ?: EvtalixPermissionRoleType.NONE
        IncidentsPermissions(create, editLevel, viewLevel)
    }

    /**
     * Returns a Flow that emits again whenever the row changes, unlike the one-shot
     * getIncidentDetail below.
     */
    override fun getIncidentDetailFlow(id: Long): Flow<IncidentEntity?> {
        return appDatabase.incidentsDao().getIncidentDetailFlow(id)
    }

    override suspend fun getIncidentDetail(id: Long): IncidentEntity? {
        return appDatabase.incidentsDao().getIncidentDetail(id)
    }

    override suspend fun updateIncident(
        incidentId: Long?,
        offlineResourceId: String,
        incident: IncidentEditPayload,
        isAutoUpload: Boolean
    ): Result<IncidentEntity> =
        try {
            // Takes a snapshot of the current user state rather than collecting the flow; without
            // it the call fails before any network or database work.
            val userState = evtalixAccountRepository.userState.value
                ?: return Result.failure(Exception("No user state found"))
            // A non-null incidentId goes to the edit path, which needs a connection; a null id
            // goes to create, which can also build a local-only entity while offline. getOrElse
            // returns the sub-call's failure straight out of updateIncident, because the lambda is
            // inline.
            val remoteIncident = if (incidentId != null) {
                editIncident(
                    incidentId = incidentId,
                    accountId = userState.account.id,
                    profileId = userState.profile.id,
                    token = userState.tokens.id_token,
                    offlineResourceId = offlineResourceId,
                    incident = incident
                )
            } else {
                createIncident(
                    accountId = userState.account.id,
                    profileId = userState.profile.id,
                    token = userState.tokens.id_token,
                    offlineResourceId = offlineResourceId,
                    incident = incident,
                    isAutoUpload = isAutoUpload
                )
            }.getOrElse { return Result.failure(it) }

            // This lookup runs only after the remote call succeeded.
            val localUpdate = appDatabase.incidentsDao().getIncidentDetailByOfflineID(offlineResourceId)
            // A failure from createIncident or editIncident is returned above with its own error,
            // so the caller can tell the causes apart.
            if (remoteIncident == null) Result.failure(Exception("Incident update failed"))
            else {
                // When a local row with this offline id exists, its id replaces whatever id the
                // mapped entity carried, so the write targets that stored record and is not added
                // as a second row. The offline id is set in both branches.
                val localRemote = if (localUpdate != null) remoteIncident.copy(id = localUpdate.id, offlineId = offlineResourceId)
                else remoteIncident.copy(offlineId = offlineResourceId)
                // The id returned by insert is copied back so the Result holds the same primary
                // key that is stored.
                val id = appDatabase.incidentsDao().insert(localRemote)
                val entity = localRemote.copy(id = id)
                Result.success(entity)
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }

    /**
     * Online, posts the payload, reconciles tags and maps the response. Offline, it builds an
     * entity straight from the payload for local storage, except for automatic uploads, which fail
     * instead.
     */
    private suspend fun createIncident(
        accountId: Int,
        profileId: Int,
        token: String,
        incident: IncidentEditPayload,
        offlineResourceId: String,
        isAutoUpload: Boolean
    ): Result<IncidentEntity> =
        try {
            val remoteIncident: IncidentEntity? =
                if (networkConnection.connectionStatus.value.not()) {
                    // Offline: keep the incident locally unless this is an automatic upload
                    if (isAutoUpload){
                        // The early return skips the local fallback, so nothing is built or
                        // written for this call.
                        return Result.failure(Exception("No internet connection"))
                    }
                    incident.toIncidentEntity(
                        offlineResourceId = offlineResourceId,
                        accountId = accountId,
                        profileId = profileId
                    )
                } else {
                    // The id token is sent with the Bearer scheme; the same string is passed on to
                    // the tag repository.
                    val authToken = "Bearer $token"
                    val incidentEditDto: EditIncidentBodyDto = incident.toIncidentEditDto()
                    val response = apiService.createIncident(
                        accountId = accountId,
                        authHeader = authToken,
                        body = incidentEditDto
                    )

                    val responseData = response?.body()?.data
                    // A null response, body or data all end here with the same generic message.
                    if (responseData == null) return Result.failure(Exception("Incident update failed"))
                    // Tags in the server response become the refreshed list. updateTags also gets
                    // the payload's original and updated tags, and its result replaces the
                    // entity's tags.
                    val originalTags =
                        responseData.tags?.map { it.toTag() } ?: emptyList()
                    val tags = tagRepository.updateTags(
                        accountId = accountId,
                        bearerToken = authToken,
                        resource = TagApplication.INCIDENT,
                        resourceId = responseData.id,
                        refreshed = originalTags,
                        original =  incident.originalTags,
                        updated = incident.updatedTags
                    )
                    // This mapper can return null (note the safe call), and that case becomes a
                    // failure at the check below.
                    val incidentEntity = responseData.toIncidentEntity(
                        offlineResourceId = offlineResourceId, profileId = profileId
                    )?.copy(tags = tags)
                    incidentEntity
                }

            if (remoteIncident == null) Result.failure(Exception("Incident update failed"))
            else {
                Result.success(remoteIncident)
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }

    /**
     * Unlike createIncident, there is no offline fallback, so any edit made without a connection
     * returns a failure.
     */
    private suspend fun editIncident(
        incidentId: Long,
        accountId: Int,
        profileId: Int,
        token: String,
        offlineResourceId: String,
        incident: IncidentEditPayload
    ): Result<IncidentEntity> =
        try {
            if (networkConnection.connectionStatus.value.not()) {
               Result.failure(Exception("No internet connection"))
            } else {
                val authToken = "Bearer $token"
                val incidentEditDto: EditIncidentBodyDto = incident.toIncidentEditDto()
                val response = apiService.editIncident(
                    accountId = accountId,
                    incidentId = incidentId,
                    authHeader = authToken,
                    body = incidentEditDto
                )

                val data = response?.body()?.data
                // An empty response keeps the generic failure message that updateIncident also
                // uses.
                if (data == null) Result.failure(Exception("Incident update failed"))
                else {
                    val originalTags =
                        data.tags?.map { it.toTag() } ?: emptyList()
                    // Reconciles tags the same way as creation, keyed by the server's incident id.
                    val tags = tagRepository.updateTags(
                        accountId = accountId,
                        bearerToken = authToken,
                        resource = TagApplication.INCIDENT,
                        resourceId = data.id,
                        refreshed = originalTags,
                        original =  incident.originalTags,
                        updated = incident.updatedTags
                    )
                    // This mapper's result is used without a null check, so tags are applied
                    // directly.
                    val incidentEntity = data.toIncidentEntity(
                        profileId = profileId,
                        offlineResourceId = offlineResourceId
                    ).copy(tags = tags)
                    Result.success(incidentEntity)
                }
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }

    /**
     * Both a missing user state and a failed conversion to account data give the same error
     * message.
     */
    override suspend fun fetchIncidentTags(): Result<List<TagGroup>> {
        val userState = evtalixAccountRepository.userState.value
            ?: return Result.failure(Exception("No account data found"))
        val account = userState.toAccountData()
            ?: return Result.failure(Exception("No account data found"))
        return tagRepository.fetchTags(
            accountData = account, application = TagApplication.INCIDENT
        )
    }

    /**
     * Offline, searches the local table scoped to the current account and profile. Online, it asks
     * the index endpoint for page 1 only, so results beyond the first page are not returned.
     */
    override suspend fun searchIncidents(query: String): Result<List<IncidentEntity>> {
        try {
            val userState = evtalixAccountRepository.userState.value
                ?: return Result.failure(Exception("No account data found"))
            val token = userState.tokens.id_token
            val data: List<IncidentEntity> = if (networkConnection.connectionStatus.value.not()) {
                appDatabase.incidentsDao().searchIncidents(
                    query = query,
                    accountId = userState.account.id,
                    profileId = userState.profile.id
                )
            } else {
                val response = apiService.indexIncidentsRequest(
                    authHeader = "Bearer $token",
                    accountId = userState.account.id,
                    page = 1,
                    query = query
                )

                val responseData = response?.body()?.data
                // Remote results get an empty offline id and are returned without being stored. A
                // null list is a failure, while an empty list is a successful empty result.
                responseData?.map { incidentDto ->
                    incidentDto.toIncidentEntity(
                        profileId = userState.profile.id,
                        offlineResourceId = ""
                    )
                } ?: return Result.failure(Exception("No data found"))
            }
            return Result.success(data)
        } catch (error: Exception) {
            // Exceptions from the DAO, the API call or mapping are all caught here and returned as
            // a failure.
            return Result.failure(error)
        }

    }

    /**
     * Uses the base class's paging flow for the account and profile, then maps every loaded entity
     * to a list item model, using the Android context for display values.
     */
    override suspend fun getIncidentsFlow(
        accountId: Int,
        profileId: Int,
        token: String
    ): Flow<PagingData<BasicIndexItemModel>> {
        return super.getPagingFlow(accountId, profileId).map { pagingData ->
            pagingData.map { incidentEntity ->
                incidentEntity.toBasicIndexItemModel(context)
            }
        }
    }
}
