/*
 * Point geometry holding the user's coordinate list; nothing here checks the list's length or
 * order.
 */
package ai.evtalix.airmesh_sdk_android.services.api.livestream

data class UserLocationGeometryDto(
  val type: String = "Point",
  val coordinates: List<Double>,
)
