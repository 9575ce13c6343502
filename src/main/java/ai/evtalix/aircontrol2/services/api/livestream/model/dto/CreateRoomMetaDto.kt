/*
 * Token and URL returned in the meta part of a create-room response.
 */
package ai.evtalix.aircontrol2.services.api.livestream.model.dto

data class CreateRoomMetaDto(
    val token: String,
    val url: String,
)
