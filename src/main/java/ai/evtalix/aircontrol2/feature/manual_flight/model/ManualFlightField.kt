/*
 * Sealed set of rows in a manual flight form: a header, an aircraft, a battery and a duration;
 * every row except the battery one carries an invalid flag.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.model

sealed class ManualFlightField {
    internal data class Header(
        val header: String,
        val required: Boolean,
        val invalid: Boolean,
    ) : ManualFlightField()

    data class AircraftField(
        val aircraft: AircraftItem?,
        val invalid: Boolean,
    ) : ManualFlightField()

    data class BatteryField(
        val battery: BatteryItem?,
    ) : ManualFlightField()

    data class DurationField(
        val durationItem: DurationItem?,
        val invalid: Boolean,
    ) : ManualFlightField()
}
