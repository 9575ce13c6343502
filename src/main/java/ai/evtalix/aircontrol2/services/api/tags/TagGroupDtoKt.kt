/*
 * Converts tag group and tag DTOs into domain models, replacing a null name with empty text and a
 * null color with white.
 */
@file:JvmName("TagGroupDtoKt")

package ai.evtalix.aircontrol2.services.api.tags

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup

fun TagGroupDto.toTagGroup(): TagGroup {
    return TagGroup(
        id = id,
        name = name ?: "",
        color = color ?: "#FFFFFF",
        tags = tags?.mapNotNull { it.toTag() } ?: listOf()
    )
}

fun TagItemDto.toTag(): Tag? {
    return if(tagGroupId == null)
        null
    else
        Tag(
            id = id,
            name = name ?: "",
            color = color ?: "#FFFFFF",
            tagGroupId = tagGroupId
        )
}
