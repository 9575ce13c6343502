/*
 * Joins battery ids with commas, e.g. 3 and 7 give "3,7"; an empty list gives null.
 */
@file:JvmName("ManualFlightFieldKt")

package ai.evtalix.aircontrol2.feature.manual_flight.model

internal fun List<ManualFlightField.BatteryField>.toNavigationParameter(): String? {
    if (this.isEmpty()) {
        return null
    }

    return this.mapNotNull { it.battery?.id }.toIntArray().joinToString(",")
}
