/*
 * GeoJSON-style Feature, fixed as the type by default, wrapping the user's geometry for room
 * creation.
 */
package ai.evtalix.airmesh_sdk_android.services.api.livestream

data class CreateRoomUserLocationDto(
  val type: String = "Feature",
  val geometry: UserLocationGeometryDto,
)
