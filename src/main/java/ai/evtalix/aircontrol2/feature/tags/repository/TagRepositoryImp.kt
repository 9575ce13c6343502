/*
 * Loads tag groups and syncs a resource's tags with the server. Tag groups come from the Room
 * cache when offline; when online they come from the API, and the cache for the same account,
 * profile and application is refreshed unless mission tags are being fetched for creation. Syncing
 * diffs three tag lists, then issues one add or remove request per changed tag, in sequence.
 * Network and parsing failures turn into Result.failure values or into the returned selection, so
 * the repository methods report errors without throwing.
 */
package ai.evtalix.aircontrol2.feature.tags.repository

import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.tags.TagDefaults
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.model.toTagApplicationDto
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.room.TagGroupDao
import ai.evtalix.aircontrol2.feature.tags.room.toTagGroup
import ai.evtalix.aircontrol2.feature.tags.room.toTagGroupEntity
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.tags.AutoTagExcludeDto
import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto
import ai.evtalix.aircontrol2.services.api.tags.toQueryName
import ai.evtalix.aircontrol2.services.api.tags.toTagGroup
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

class TagRepositoryImp(
    private val evtalixApiService: EvtalixApiService,
    private val networkConnection: NetworkConnection,
    private val tagGroupDao: TagGroupDao
) : TagRepository {
    override suspend fun fetchTags(
        accountData: AccountData,
        application: TagApplication,
        areTagsForCreate: Boolean?
    ): Result<List<TagGroup>> {
        return try {
            // Only a mission fetch with areTagsForCreate set to true asks the server to drop
            // automatic tags. For example, MISSION with true passes AutoTagExcludeDto.MISSION's
            // pathName as excludeAutoTags, while any other case passes null.
            val autoExclude = when (application.toTagApplicationDto()) {
                TagApplicationsDto.MISSION -> if (areTagsForCreate == true) AutoTagExcludeDto.MISSION else null
                else -> null
            }

            // Only mission tags fetched for a create screen leave the cached groups untouched
            val replaceTags = when (application.toTagApplicationDto()) {
                // A null flag counts as false here, so only an explicit true keeps the cache.
                TagApplicationsDto.MISSION -> areTagsForCreate != true
                else -> true
            }
            // When offline, only the cache is read and no request is made. An empty cache still
            // maps to a non-null empty list, so it returns success rather than failure.
            val tagGroups = if (!networkConnection.connectionStatus.value) {
                tagGroupDao.getAll(
                    accountData.accountId, accountData.profileId, application.toTagApplicationDto()
                ).map { it.toTagGroup() }
            } else {
                // The application goes in as a one-element list of its query name, and the token
                // is sent with a "Bearer " prefix.
                val response = evtalixApiService.getTagGroups(
                    accountData.accountId,
                    "Bearer ${accountData.idToken}",
                    listOf(application.toTagApplicationDto().toQueryName()),
                    excludeAutoTags = autoExclude?.pathName
                )

                // A missing body or missing data leaves responseData null. That makes tagGroups
                // null, so the result becomes the "Failed to fetch tags" failure.
                val responseData = response.body()?.data
                val tagEntities =
                    responseData?.map {
                        it.toTagGroupEntity(
                            accountData.accountId,
                            accountData.profileId,
                            application.toTagApplicationDto()
                        )
                    }

                // Clearing comes before inserting so no stale groups for this key survive. If
                // responseData is null, the cache is still cleared and nothing is inserted.
                if (replaceTags) {
                    tagGroupDao.clearTagsForResource(
                        accountData.accountId,
                        accountData.profileId,
                        application.toTagApplicationDto()
                    )
                    tagGroupDao.insertAll(tagEntities ?: emptyList())
                }
                // mapNotNull drops groups whose conversion yields null. The returned list can
                // therefore be shorter than what was just cached.
                responseData?.mapNotNull { it.toTagGroup() }
            }
            if (tagGroups != null) {
                Result.success(tagGroups)
            } else {
                Result.failure(Exception("Failed to fetch tags"))
            }
        } catch (e: Exception) {
            Log.d(TAG, "fetchTags: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Returns the tag on a successful HTTP response. A non-successful status or a thrown exception
     * becomes a failure, so the caller only inspects the Result.
     */
    private suspend fun deleteTag(
        accountId: Int,
        bearerToken: String,
        resource: ai.evtalix.aircontrol2.feature.tags.model.TagApplication,
        resourceId: Long,
        tag: Tag
    ): Result<Tag> {
        return try {
            val response =
                evtalixApiService.removeTagFromResource(
                    accountId,
                    resource.toTagApplicationDto().name.lowercase(),
                    resourceId,
                    tag.id,
                    bearerToken
                )
            if (response.isSuccessful) {
                Result.success(tag)
            } else {
                Result.failure(Exception("Failed to delete tag"))
            }
        } catch (e: Exception) {
            Log.d(TAG, "deleteTag: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Mirrors deleteTag but calls addTagToResource. The resource path segment is the lowercased
     * DTO enum name.
     */
    private suspend fun addTag(
        accountId: Int,
        bearerToken: String,
        resource: ai.evtalix.aircontrol2.feature.tags.model.TagApplication,
        resourceId: Long,
        tag: Tag
    ): Result<Tag> {
        return try {
            val response =
                evtalixApiService.addTagToResource(
                    accountId,
                    resource.toTagApplicationDto().name.lowercase(),
                    resourceId,
                    tag.id,
                    bearerToken
                )
            if (response.isSuccessful) {
                Result.success(tag)
            } else {
                Result.failure(Exception("Failed to add tag"))
            }
        } catch (e: Exception) {
            Log.d(TAG, "addTag: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Builds the selection from the server's point of view: unchanged tags stay, added tags count
     * only if their add succeeds, and removed tags stay if their delete fails. For example,
     * unchanged [A], added [B, C], removed [D], with B succeeding, C failing and D failing, gives
     * [A, B, D].
     */
    override suspend fun updateTags(
        accountId: Int,
        bearerToken: String,
        resource: ai.evtalix.aircontrol2.feature.tags.model.TagApplication,
        resourceId: Long,
        refreshed: List<Tag>,
        original: List<Tag>,
        updated: List<Tag>
    ): List<Tag> {
        val tagDiff = TagDefaults.getTagDiff(
            original = original, updated = updated, refreshed = refreshed
        )

        // A mutable copy is needed because successful adds and failed deletes are appended to it.
        val updatedSelected = tagDiff.unchangedTags.toMutableList()

        tagDiff.addedTags.forEach { tag ->
            val addResult = addTag(accountId, bearerToken, resource, resourceId, tag)
            if (addResult.isSuccess) {
                updatedSelected.add(tag)
            }
        }

        // Removals run only after every add request has finished. Each removal is a separate
        // request, awaited in turn.
        tagDiff.removedTags.forEach { tag ->
            val deleteResult = deleteTag(accountId, bearerToken, resource, resourceId, tag)
            if (!deleteResult.isSuccess) {
                updatedSelected.add(tag)
            }
        }

        return updatedSelected
    }

    companion object {
        /**
         * Log tag used by the debug messages in each catch block.
         */
        private const val TAG = "TagRepository"
    }
}
