/*
 * Declares how tag groups are loaded for an account and application, and how a resource's tag
 * selection is synced with edits.
 */
package ai.evtalix.aircontrol2.feature.tags.repository

import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagApplication
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup

interface TagRepository {
    suspend fun fetchTags(
        accountData: AccountData,
        application: TagApplication,
        areTagsForCreate: Boolean? = null
    ): Result<List<TagGroup>>

    /**
     * The three tag lists are compared to decide which tags to add and remove; the returned list
     * is the resulting selection.
     */
    suspend fun updateTags(
        accountId: Int,
        bearerToken: String,
        resource: ai.evtalix.aircontrol2.feature.tags.model.TagApplication,
        resourceId: Long,
        refreshed: List<Tag>,
        original: List<Tag>,
        updated: List<Tag>
    ): List<Tag>
}
