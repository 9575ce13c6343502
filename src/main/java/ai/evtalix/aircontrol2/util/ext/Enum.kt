/*
 * Looks up an enum constant by exact name, giving null for null or unknown names.
 */
package ai.evtalix.aircontrol2.util.ext

inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? {
  if (this == null) return null
  return try {
    enumValueOf<T>(this)
  } catch (error: IllegalArgumentException) {
    null
  }
}
