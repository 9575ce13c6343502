/*
 * Holds the token and url returned with a newly created room.
 */
package ai.evtalix.airmesh_sdk_android.services.api.livestream

data class CreateRoomMetaDto(
  val token: String,
  val url: String,
)
