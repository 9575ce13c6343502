package ai.evtalix.aircontrol2.feature.tags.room

import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.services.api.tags.TagApplicationsDto
import ai.evtalix.aircontrol2.services.api.tags.TagGroupDto
import ai.evtalix.aircontrol2.services.api.tags.toTag

/**
 * Copies the DTO fields and adds the scope that the DAO filters on. id stays 0 so Room assigns it
 * on insert.
 */
fun TagGroupDto.toTagGroupEntity(
    accountId: Int,
    profileId: Int,
    application: TagApplicationsDto
): TagGroupEntity {
    return TagGroupEntity(
        requestId = this.id,
        name = this.name,
        color = this.color,
        modelsAllowList = this.modelsAllowList,
        tags = this.tags,
        application = application,
        accountId = accountId,
        profileId = profileId
    )
}

fun TagGroupEntity.toTagGroup(): TagGroup {
    // The UI id comes from requestId, not from the local row id. A null name becomes empty text
    // and a null color becomes #FFFFFF.
    return TagGroup(
        id = requestId,
        name = name ?: "",
        color = color ?: "#FFFFFF",
        tags = tags?.mapNotNull {
            // mapNotNull drops any tag that toTag turns into null, and a null tags column gives an
            // empty list.
            it.toTag()
        } ?: emptyList()
    )
}
