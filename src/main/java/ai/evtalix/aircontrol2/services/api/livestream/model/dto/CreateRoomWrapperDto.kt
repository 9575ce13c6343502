/*
 * Response envelope carrying a status code, a success flag, room data and connection meta.
 */
package ai.evtalix.aircontrol2.services.api.livestream.model.dto

data class CreateRoomWrapperDto(
    val code: Int,
    val success: Boolean,
    val data: CreateRoomResponseDto,
    val meta: CreateRoomMetaDto,
)
