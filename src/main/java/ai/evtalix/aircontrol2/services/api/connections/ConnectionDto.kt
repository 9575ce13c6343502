/*
 * Holds one connection record as Gson reads it, with the snake_case JSON keys mapped to camelCase
 * fields through SerializedName.
 */
package ai.evtalix.aircontrol2.services.api.connections

import ai.evtalix.aircontrol2.services.api.incidents.model.UserDto
import com.google.gson.annotations.SerializedName

/**
 * The timestamps are whole numbers, and each record carries its owning user as a nested UserDto.
 */
data class ConnectionDto(
    val id: Long,
    @SerializedName("account_id")
    val accountId: Long,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("connection_type_id")
    val connectionTypeId: Int?,
    @SerializedName("connection_type_handle")
    val connectionTypeHandle: String?,
    val status: String?,
    val token: String?,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("updated_at")
    val updatedAt: Long,
    val user: UserDto,
)
