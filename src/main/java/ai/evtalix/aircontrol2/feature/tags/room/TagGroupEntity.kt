package ai.evtalix.aircontrol2.feature.tags.room

import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto
import ai.evtalix.aircontrol2.services.api.tags.TagItemDto
import ai.evtalix.aircontrol2.services.api.tags.TagModelAllowListDto
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the local row key, and Room assigns it while it is 0. requestId holds the group's id from
 * the DTO. The nullable lists are stored as JSON columns.
 */
@Entity(tableName = "tag_groups")
data class TagGroupEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val requestId: Long,
    val name: String?,
    val color: String?,
    val modelsAllowList: List<TagModelAllowListDto>?,
    val tags: List<TagItemDto>?,
    val application: TagApplicationsDto,
    val accountId: Int,
    val profileId: Int
)
