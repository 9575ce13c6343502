/*
 * Gson maps a tag record into this class, and tag_group_id is its only renamed JSON key.
 */
package ai.evtalix.aircontrol2.services.api.shared.model

import com.google.gson.annotations.SerializedName

data class TagDto(
    val id: Long,
    val name: String?,
    val color: String?,
    @SerializedName("tag_group_id") val tagGroupId: Long?
)
