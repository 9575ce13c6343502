/*
 * Gson maps a tag group with its allowed models and nested tags into this class, and either list
 * may be null.
 */
package ai.evtalix.aircontrol2.services.api.tags

import com.google.gson.annotations.SerializedName

data class TagGroupDto(
    val id: Long,
    val name: String?,
    val color: String?,
    @SerializedName("models_allow_list") val modelsAllowList: List<TagModelAllowListDto>?,
    val tags: List<TagItemDto>?
)
