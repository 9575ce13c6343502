/*
 * Room queries over the tag_groups table, scoped by account, profile and application. getAll reads
 * exactly the rows that clearTagsForResource deletes, while clearAll empties the table whatever
 * the scope.
 */
package ai.evtalix.aircontrol2.feature.tags.room

import ai.evtalix.aircontrol2.architecuture.room.BaseDao
import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto
import androidx.room.Dao
import androidx.room.Query

@Dao
interface TagGroupDao : BaseDao<TagGroupEntity> {

    @Query("SELECT * FROM tag_groups WHERE accountId = :accountId AND profileId = :profileId AND application = :appliesTo")
    fun getAll(accountId: Int, profileId: Int, appliesTo: TagApplicationsDto): List<TagGroupEntity>

    @Query("DELETE FROM tag_groups")
    fun clearAll()

    @Query("DELETE FROM tag_groups WHERE accountId = :accountId AND profileId = :profileId AND application = :appliesTo")
    fun clearTagsForResource(accountId: Int, profileId: Int, appliesTo: TagApplicationsDto)
}
