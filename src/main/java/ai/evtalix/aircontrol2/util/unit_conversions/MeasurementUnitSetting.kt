package ai.evtalix.aircontrol2.util.unit_conversions

/**
 * The user's unit choices: the system for distances, areas and temperatures, and the speed unit
 * for the aircraft.
 */
data class MeasurementUnitSetting(
    val system: UnitSystem,
    val aircraftSpeed: MeasurementUnit.Speed
) {
    companion object {
        /**
         * The aircraft speed follows the system: km/h for METRIC and mph for IMPERIAL.
         */
        fun getDefaultSetting(system: UnitSystem): MeasurementUnitSetting {
            return MeasurementUnitSetting(system, system.speedUnit)
        }
    }
}
