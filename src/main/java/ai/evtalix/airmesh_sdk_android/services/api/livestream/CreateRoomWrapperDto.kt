/*
 * Response envelope pairing a status code and success flag with the room id and its connection
 * meta.
 */
package ai.evtalix.airmesh_sdk_android.services.api.livestream

data class CreateRoomWrapperDto(
  val code: Int,
  val success: Boolean,
  val data: CreateRoomResponseDto,
  val meta: CreateRoomMetaDto,
)
