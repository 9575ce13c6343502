/*
 * Holds the numeric id of a created room, nested as wrapper data.
 */
package ai.evtalix.aircontrol2.services.api.livestream.model.dto

data class CreateRoomResponseDto(
    val id: Long,
)
