/*
 * Pairs latitude and longitude, kept as strings, with value-based equality.
 */
package ai.evtalix.aircontrol2.util.unit_conversions

data class MeasurementLatLong(val latitude: String, val longitude: String)
