package ai.evtalix.aircontrol2.feature.mission.paging

import ai.evtalix.aircontrol2.feature.mission.mappers.toEvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionDto
import ai.evtalix.aircontrol2.util.common.models.EvtalixPageMetaDto
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType

/**
 * Stores one page of missions fetched by the mediator, keyed by query. A refresh first drops the
 * stored missions and the query's key. The next key is the page after the current one, or null on
 * the last page or without page data. Missions without a status are skipped.
 * Must run inside a database transaction.
 */
@OptIn(ExperimentalPagingApi::class)
internal suspend fun loadMissionsTransaction(
    loadType: LoadType,
    mediator: EvtalixMissionRemoteMediator,
    query: String,
    meta: EvtalixPageMetaDto?,
    missions: List<EvtalixMissionDto>
) {
    val appDatabase = mediator.appDatabase
    if (loadType == LoadType.REFRESH) {
        appDatabase.remoteKeyDao().deleteByQuery(query)
        appDatabase.evtalixMissionDao().clearAll()
    }

    val currentPage = meta?.page?.currentPage
    val lastPage = meta?.page?.lastPage
    val nextPage = if (currentPage != lastPage) currentPage?.plus(1) else null
    appDatabase.remoteKeyDao().insertOrReplace(RemoteKeyEntity(query, nextPage))

    appDatabase.evtalixMissionDao().upsertAll(
        missions.mapNotNull { it.toEvtalixMissionEntity(mediator.profileId) }
    )
}
