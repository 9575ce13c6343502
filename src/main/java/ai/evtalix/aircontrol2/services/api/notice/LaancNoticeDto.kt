/*
 * Maps a notice from snake_case JSON through Gson; only id is non-nullable, and every other field
 * stays null when its key is absent.
 */
package ai.evtalix.aircontrol2.services.api.notice

import com.google.gson.annotations.SerializedName

data class LaancNoticeDto(
    val id: Long,
    @SerializedName("started_at") val startedAt: Long? = null,
    @SerializedName("ended_at") val endedAt: Long? = null,
    val type: String? = null,
    val message: String? = null,
    @SerializedName("created_at") val createdAt: Long? = null,
    @SerializedName("updated_at") val updatedAt: Long? = null
)
