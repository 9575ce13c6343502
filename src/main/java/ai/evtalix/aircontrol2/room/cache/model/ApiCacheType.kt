/*
 * Lists the kinds of cached API data; only aircraft components exist.
 */
package ai.evtalix.aircontrol2.room.cache.model

enum class ApiCacheType {
  AIRCRAFT_COMPONENTS,
}
