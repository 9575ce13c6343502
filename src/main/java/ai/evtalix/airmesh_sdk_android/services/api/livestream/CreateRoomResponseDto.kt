/*
 * Carries the numeric id assigned to the created livestream room.
 */
package ai.evtalix.airmesh_sdk_android.services.api.livestream

data class CreateRoomResponseDto(
  val id: Long,
)
