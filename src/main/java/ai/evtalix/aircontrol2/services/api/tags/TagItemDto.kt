/*
 * Gson maps a tag inside a group into this class, and toTag rejects it when tag_group_id is null.
 */
package ai.evtalix.aircontrol2.services.api.tags

import com.google.gson.annotations.SerializedName

data class TagItemDto(
    val id: Long,
    val name: String?,
    val color: String?,
    @SerializedName("tag_group_id") val tagGroupId: Long?
)
