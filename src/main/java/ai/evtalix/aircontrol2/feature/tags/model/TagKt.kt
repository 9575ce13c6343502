/*
 * Copies a TagDto's id, name, color and group id into a Tag.
 */
@file:JvmName("TagKt")

package ai.evtalix.aircontrol2.feature.tags.model

import ai.evtalix.aircontrol2.services.api.shared.model.TagDto

fun TagDto.toTag(): Tag = Tag(
  id = id,
  name = name,
  color = color,
  tagGroupId = tagGroupId,
)
