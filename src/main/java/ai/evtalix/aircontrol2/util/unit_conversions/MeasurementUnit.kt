/*
 * Defines a serializable sealed hierarchy of measurement units grouped by physical quantity, and
 * picks a default unit per quantity for each UnitSystem. Each unit is mapped to Android string
 * resource IDs for its display name and its suffix. Pairwise conversion functions use a nested
 * when on the source unit and then the target unit. convertLatLong formats a coordinate pair as
 * strings in one of three GPS notations. Every when here is exhaustive with no else branch, so
 * adding a data object stops the build until each mapping and converter that switches on its group
 * handles it.
 */
package ai.evtalix.aircontrol2.util.unit_conversions

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.util.ext.convertMetersToMiles
import android.content.Context
import java.util.Locale
import kotlin.math.abs
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MeasurementUnit {

    companion object {
        /**
         * Builds a new list on each call, in this order. FeetPerSecond is declared below but is
         * not part of this list.
         */
        fun getSpeeds(): List<Speed> {
            return listOf(
                Speed.MetersPerSecond,
                Speed.KilometersPerHour,
                Speed.MilesPerHour
            )
        }


      /**
       * Returns all three GPS formats in declaration order.
       */
      fun getGPSFormats(): List<GPSFormat> {
            return listOf(
                GPSFormat.DecimalDegrees,
                GPSFormat.DecimalMinutes,
                GPSFormat.DegreesMinutesSeconds
            )
       }


    }

    /**
     * The four speed units are the cases convertSpeed switches over on both sides.
     */
    @Serializable
    sealed class Speed : MeasurementUnit() {
        @SerialName("MetersPerSecond")
        @Serializable
        data object MetersPerSecond :Speed()
        @SerialName("KilometersPerHour")
        @Serializable
        data object KilometersPerHour :Speed()
        @SerialName("MilesPerHour")
        @Serializable
        data object MilesPerHour :Speed()
        @SerialName("FeetPerSecond")
        @Serializable
        data object FeetPerSecond :Speed()
    }

    /**
     * Five area units. convertArea needs a branch for every ordered pair of them, which is 25
     * cases.
     */
    @Serializable
    sealed class Area : MeasurementUnit() {
        @SerialName("SquareMeters")
        @Serializable
        data object SquareMeters :Area()
        @SerialName("SquareKilometers")
        @Serializable
        data object SquareKilometers :Area()
        @SerialName("SquareMiles")
        @Serializable
        data object SquareMiles :Area()
        @SerialName("SquareFeet")
        @Serializable
        data object SquareFeet :Area()

        @SerialName("Acres")
        @Serializable
        data object Acres :Area()
    }

    /**
     * Distance is split into two nested sealed groups so that callers can require only small or
     * only large units. convertDistance still accepts any Distance and handles all four leaves on
     * each side.
     */
    @Serializable
    sealed class Distance : MeasurementUnit() {
        /**
         * Small-scale lengths; UnitSystem.shortDistanceUnit returns one of these.
         */
        @SerialName("ShortDistance")
        @Serializable
        sealed class ShortDistance : Distance() {
            @SerialName("Meters")
            @Serializable
            data object Meters : ShortDistance()

            @SerialName("Feet")
            @Serializable
            data object Feet : ShortDistance()
        }

        /**
         * Large-scale lengths; UnitSystem.longDistanceUnit returns one of these.
         */
        @SerialName("LongDistance")
        @Serializable
        sealed class LongDistance : Distance() {
            @SerialName("Kilometers")
            @Serializable
            data object Kilometers : LongDistance()
            @SerialName("Miles")
            @Serializable
            data object Miles : LongDistance()
        }
    }

    /**
     * CameraZoom, Angle, Time and AngleSpeed each have one unit and no converter in this file.
     * They appear only in the resource mappings.
     */
    @Serializable
    sealed class CameraZoom : MeasurementUnit() {
        @SerialName("Zoom")
        @Serializable
        data object Zoom : CameraZoom()
    }

    @Serializable
    sealed class Angle : MeasurementUnit() {
        @SerialName("Degrees")
        @Serializable
        data object Degrees : Angle()
    }

    @Serializable
    sealed class Time : MeasurementUnit() {
        @SerialName("Seconds")
        @Serializable
        data object Seconds : Time()
    }

    @Serializable
    sealed class AngleSpeed : MeasurementUnit() {
        @SerialName("DegreesPerSecond")
        @Serializable
        data object DegreesPerSecond : AngleSpeed()
    }


    @Serializable
    sealed class GPSFormat : MeasurementUnit() {
        @SerialName("DecimalDegrees")
        @Serializable
        data object DecimalDegrees :GPSFormat()
        @SerialName("DecimalMinutes")
        @Serializable
        data object DecimalMinutes :GPSFormat()
        @SerialName("DegreesMinutesSeconds")
        @Serializable
        data object DegreesMinutesSeconds :GPSFormat()
    }



    @Serializable
    sealed class Weight : MeasurementUnit() {
        @SerialName("Kilograms")
        @Serializable
        data object Kilograms : Weight()
        @SerialName("Pounds")
        @Serializable
        data object Pounds : Weight()

    }





    /**
     * Only two scales exist, so convertTemperature handles four cases.
     */
    @Serializable
    sealed class Temperature : MeasurementUnit() {


        @SerialName("Fahrenheit")
        @Serializable
        data object Fahrenheit : Temperature()

        @SerialName("Celsius")
        @Serializable
        data object Celsius : Temperature()

        companion object {
            /**
             * Gives the same mapping as the UnitSystem.temperatureUnit extension: METRIC becomes
             * Celsius and IMPERIAL becomes Fahrenheit.
             */
            fun getTemperatureFromSystem(
                system: UnitSystem
            ):Temperature{

                return when(system){
                    UnitSystem.METRIC -> Celsius
                    UnitSystem.IMPERIAL -> Fahrenheit
                }
            }

        }

    }


    @Serializable
    sealed class AtmosphericPressure : MeasurementUnit() {
        @SerialName("Millibars")
        @Serializable
        data object Millibars : AtmosphericPressure()

        // Inches of Mercury is the name given to the height in inches of a column of mercury
        // in evacuated glass tube (barometer) that would be supported by the atmosphere.
        @SerialName("InchOfMercury")
        @Serializable
        data object InchOfMercury : AtmosphericPressure()
    }







}

/**
 * The when has no else branch, so it covers every UnitSystem value. METRIC gives km/h and IMPERIAL
 * gives mph; meters per second is not chosen by either system.
 */
val UnitSystem.speedUnit: MeasurementUnit.Speed
    get() =
        when (this) {
            UnitSystem.METRIC -> MeasurementUnit.Speed.KilometersPerHour
            UnitSystem.IMPERIAL -> MeasurementUnit.Speed.MilesPerHour
        }

/**
 * Default unit for small lengths: meters for METRIC, feet for IMPERIAL.
 */
val UnitSystem.shortDistanceUnit: MeasurementUnit.Distance.ShortDistance
    get() =
        when (this) {
            UnitSystem.METRIC -> MeasurementUnit.Distance.ShortDistance.Meters
            UnitSystem.IMPERIAL -> MeasurementUnit.Distance.ShortDistance.Feet
        }

/**
 * Default unit for large lengths: kilometers for METRIC, miles for IMPERIAL.
 */
val UnitSystem.longDistanceUnit: MeasurementUnit.Distance.LongDistance
    get() =
        when (this) {
            UnitSystem.METRIC -> MeasurementUnit.Distance.LongDistance.Kilometers
            UnitSystem.IMPERIAL -> MeasurementUnit.Distance.LongDistance.Miles
        }

/**
 * Default area unit: square meters for METRIC, square feet for IMPERIAL. Square kilometers, square
 * miles and acres are never chosen here.
 */
val UnitSystem.areaUnit: MeasurementUnit.Area
    get() =
        when (this) {
            UnitSystem.METRIC -> MeasurementUnit.Area.SquareMeters
            UnitSystem.IMPERIAL -> MeasurementUnit.Area.SquareFeet
        }

/**
 * Same result as Temperature.getTemperatureFromSystem for each system.
 */
val UnitSystem.temperatureUnit: MeasurementUnit.Temperature
    get() =
        when (this) {
            UnitSystem.METRIC -> MeasurementUnit.Temperature.Celsius
            UnitSystem.IMPERIAL -> MeasurementUnit.Temperature.Fahrenheit
        }

/**
 * Returns a string resource ID, not text; callers resolve it through a Context or Resources. The
 * when covers every leaf object of the sealed hierarchy.
 */
fun MeasurementUnit.getUnitSuffix(): Int {
    return when (this) {
        MeasurementUnit.Speed.MetersPerSecond -> R.string.unit_speed_meters_per_second_suffix
        MeasurementUnit.Speed.KilometersPerHour -> R.string.unit_speed_kilometers_per_hour_suffix
        MeasurementUnit.Speed.MilesPerHour -> R.string.unit_speed_miles_per_hour_suffix
        MeasurementUnit.Speed.FeetPerSecond -> R.string.unit_speed_feet_per_second_suffix
        MeasurementUnit.Distance.ShortDistance.Meters -> R.string.unit_distance_meters_suffix
        MeasurementUnit.Distance.ShortDistance.Feet -> R.string.unit_distance_feet_suffix
        MeasurementUnit.Distance.LongDistance.Kilometers -> R.string.unit_distance_kilometers_suffix
        MeasurementUnit.Distance.LongDistance.Miles -> R.string.unit_distance_miles_suffix
        MeasurementUnit.Area.SquareMeters -> R.string.unit_area_square_meters_suffix
        MeasurementUnit.Area.SquareKilometers -> R.string.unit_area_square_kilometers_suffix
        MeasurementUnit.Area.SquareMiles -> R.string.unit_area_square_miles_suffix
        MeasurementUnit.Area.SquareFeet -> R.string.unit_area_square_feet_suffix
        MeasurementUnit.Area.Acres -> R.string.unit_area_acres_suffix
        // Both temperature scales share one symbol resource, so the suffix alone does not tell
        // Celsius from Fahrenheit.
        MeasurementUnit.Temperature.Celsius,
        MeasurementUnit.Temperature.Fahrenheit -> R.string.unit_temperature_degrees_symbol
        MeasurementUnit.Weight.Kilograms -> R.string.unit_weight_kilograms_suffix
        MeasurementUnit.Weight.Pounds -> R.string.unit_weight_pounds_suffix
        // The GPS formats have no suffix of their own and all map to the resource named empty.
        MeasurementUnit.GPSFormat.DecimalDegrees,
        MeasurementUnit.GPSFormat.DecimalMinutes,
        MeasurementUnit.GPSFormat.DegreesMinutesSeconds -> R.string.empty
        MeasurementUnit.AtmosphericPressure.InchOfMercury -> R.string.unit_pressure_inch_of_mercury_suffix
        MeasurementUnit.AtmosphericPressure.Millibars -> R.string.unit_pressure_millibars_suffix
        MeasurementUnit.Angle.Degrees -> R.string.unit_angle_degrees_suffix
        MeasurementUnit.AngleSpeed.DegreesPerSecond -> R.string.unit_angle_degrees_per_second_suffix
        MeasurementUnit.Time.Seconds -> R.string.unit_time_seconds_suffix
        MeasurementUnit.CameraZoom.Zoom -> R.string.unit_camera_zoom_degrees_suffix
    }
}

/**
 * Returns the resource ID of the unit's display name, as opposed to the short suffix from
 * getUnitSuffix. Like getUnitSuffix, it covers every leaf object.
 */
fun MeasurementUnit.getStringResId(): Int {
    return when (this) {
        MeasurementUnit.Distance.ShortDistance.Meters -> R.string.unit_distance_meters
        MeasurementUnit.Distance.LongDistance.Kilometers -> R.string.unit_distance_kilometers
        MeasurementUnit.Distance.LongDistance.Miles -> R.string.unit_distance_miles
        MeasurementUnit.Distance.ShortDistance.Feet -> R.string.unit_distance_feet
        MeasurementUnit.Area.SquareMeters -> R.string.unit_area_square_meters
        MeasurementUnit.Area.SquareKilometers -> R.string.unit_area_square_kilometers
        MeasurementUnit.Area.SquareMiles -> R.string.unit_area_square_miles
        MeasurementUnit.Area.SquareFeet -> R.string.unit_area_square_feet
        MeasurementUnit.Area.Acres -> R.string.unit_area_acres
        MeasurementUnit.Speed.MetersPerSecond -> R.string.unit_speed_meters_per_second
        MeasurementUnit.Speed.KilometersPerHour -> R.string.unit_speed_kilometers_per_hour
        MeasurementUnit.Speed.MilesPerHour -> R.string.unit_speed_miles_per_hour
        MeasurementUnit.Speed.FeetPerSecond -> R.string.unit_speed_feet_per_second
        MeasurementUnit.Temperature.Fahrenheit -> R.string.unit_temperature_fahrenheit
        MeasurementUnit.Temperature.Celsius -> R.string.unit_temperature_celsius
        MeasurementUnit.Weight.Kilograms -> R.string.unit_weight_kilograms
        MeasurementUnit.Weight.Pounds -> R.string.unit_weight_pounds
        MeasurementUnit.GPSFormat.DecimalDegrees -> R.string.unit_gps_decimal_degrees
        MeasurementUnit.GPSFormat.DecimalMinutes -> R.string.unit_gps_degrees_decimal_minutes
        MeasurementUnit.GPSFormat.DegreesMinutesSeconds -> R.string.unit_gps_degrees_minutes_seconds
        MeasurementUnit.AtmosphericPressure.InchOfMercury -> R.string.unit_pressure_inch_of_mercury
        MeasurementUnit.AtmosphericPressure.Millibars -> R.string.unit_pressure_millibars
        MeasurementUnit.Angle.Degrees -> R.string.unit_angle_degrees
        MeasurementUnit.AngleSpeed.DegreesPerSecond -> R.string.unit_angle_degrees_per_second
        MeasurementUnit.Time.Seconds -> R.string.unit_time_seconds
        MeasurementUnit.CameraZoom.Zoom -> R.string.unit_camera_zoom
    }
}

/**
 * Accepts any Number and works in Double. The result is the value multiplied or divided by a fixed
 * factor for the pair, or the value itself when from equals to. For example, 500 meters to feet
 * gives 500 × 3.28084 = 1640.42.
 */
fun convertDistance(
    from: MeasurementUnit.Distance,
    to: MeasurementUnit.Distance,
    number: Number
): Double {
    // Converting once up front lets every branch below use plain Double arithmetic, whatever
    // numeric type the caller passed.
    val doubleValue = number.toDouble()
    return when (from) {
        MeasurementUnit.Distance.ShortDistance.Meters -> when (to) {
            MeasurementUnit.Distance.ShortDistance.Meters -> doubleValue
            MeasurementUnit.Distance.ShortDistance.Feet -> doubleValue * 3.28084
            MeasurementUnit.Distance.LongDistance.Kilometers -> doubleValue / 1000
            // This is the one pair handled by the convertMetersToMiles extension. It receives the
            // original Number, not doubleValue.
            MeasurementUnit.Distance.LongDistance.Miles -> number.convertMetersToMiles()
        }
        MeasurementUnit.Distance.ShortDistance.Feet -> when (to) {
            MeasurementUnit.Distance.ShortDistance.Meters -> doubleValue / 3.28084
            MeasurementUnit.Distance.ShortDistance.Feet -> doubleValue
            // 3280.84 feet per kilometer is 1000 × 3.28084, the same factor as the meter branch.
            // For example, 6561.68 feet gives 2.0 km.
            MeasurementUnit.Distance.LongDistance.Kilometers -> doubleValue / 3280.84
            MeasurementUnit.Distance.LongDistance.Miles -> doubleValue / 5280
        }
        MeasurementUnit.Distance.LongDistance.Kilometers -> when (to) {
            MeasurementUnit.Distance.ShortDistance.Meters -> doubleValue * 1000
            MeasurementUnit.Distance.ShortDistance.Feet -> doubleValue * 3280.84
            // Dividing by 1.60934 km per mile: 10 km gives about 6.2137 miles.
            MeasurementUnit.Distance.LongDistance.Miles -> doubleValue / 1.60934
            MeasurementUnit.Distance.LongDistance.Kilometers -> doubleValue
        }
        MeasurementUnit.Distance.LongDistance.Miles -> when (to) {
            MeasurementUnit.Distance.ShortDistance.Meters -> doubleValue * 1609.34
            MeasurementUnit.Distance.ShortDistance.Feet -> doubleValue * 5280
            MeasurementUnit.Distance.LongDistance.Kilometers -> doubleValue * 1.60934
            MeasurementUnit.Distance.LongDistance.Miles -> doubleValue
        }
    }
}

/**
 * Uses the same nested pattern as convertDistance but takes a Double directly. Negative, NaN or
 * infinite inputs are not checked and pass through the same multiplication or division. For
 * example, 10000 square meters to acres gives 10000 / 4046.86 ≈ 2.471.
 */
fun convertArea(from: MeasurementUnit.Area, to: MeasurementUnit.Area, value: Double): Double {
    return when (from) {
        MeasurementUnit.Area.SquareMeters -> when (to) {
            MeasurementUnit.Area.SquareMeters -> value
            // One square kilometer is 1000 × 1000 square meters.
            MeasurementUnit.Area.SquareKilometers -> value / 1000000
            MeasurementUnit.Area.SquareMiles -> value / 2589988
            MeasurementUnit.Area.SquareFeet -> value * 10.7639
            MeasurementUnit.Area.Acres -> value / 4046.86
        }
        MeasurementUnit.Area.SquareKilometers -> when (to) {
            MeasurementUnit.Area.SquareMeters -> value * 1000000
            MeasurementUnit.Area.SquareKilometers -> value
            MeasurementUnit.Area.SquareMiles -> value / 2.58999
            // 10763910 is 10.7639 × 1000000, so the square-meter and square-kilometer routes to
            // square feet agree.
            MeasurementUnit.Area.SquareFeet -> value * 10763910
            MeasurementUnit.Area.Acres -> value * 247.105
        }
        MeasurementUnit.Area.SquareMiles -> when (to) {
            MeasurementUnit.Area.SquareMeters -> value * 2589988
            MeasurementUnit.Area.SquareKilometers -> value * 2.58999
            MeasurementUnit.Area.SquareMiles -> value
            MeasurementUnit.Area.SquareFeet -> value * 27878400
            // 640 acres make one square mile, and 27878400 is 640 × 43560 square feet.
            MeasurementUnit.Area.Acres -> value * 640
        }
        MeasurementUnit.Area.SquareFeet -> when (to) {
            MeasurementUnit.Area.SquareMeters -> value / 10.7639
            MeasurementUnit.Area.SquareKilometers -> value / 10763910
            MeasurementUnit.Area.SquareMiles -> value / 27878400
            MeasurementUnit.Area.SquareFeet -> value
            MeasurementUnit.Area.Acres -> value / 43560
        }
        MeasurementUnit.Area.Acres -> when (to) {
            MeasurementUnit.Area.SquareMeters -> value * 4046.86
            MeasurementUnit.Area.SquareKilometers -> value / 247.105
            MeasurementUnit.Area.SquareMiles -> value / 640
            MeasurementUnit.Area.SquareFeet -> value * 43560
            MeasurementUnit.Area.Acres -> value
        }
    }
}

/**
 * Each pair uses one fixed factor. For example, 10 m/s gives 36 km/h (×3.6, since 3600 seconds per
 * hour divided by 1000 meters per kilometer) and 22.3694 mph.
 */
fun convertSpeed(from: MeasurementUnit.Speed, to: MeasurementUnit.Speed, value: Double): Double {
    return when (from) {
        MeasurementUnit.Speed.MetersPerSecond -> when (to) {
            MeasurementUnit.Speed.MetersPerSecond -> value
            MeasurementUnit.Speed.KilometersPerHour -> value * 3.6
            MeasurementUnit.Speed.MilesPerHour -> value * 2.23694
            MeasurementUnit.Speed.FeetPerSecond -> value * 3.28084
        }
        MeasurementUnit.Speed.KilometersPerHour -> when (to) {
            MeasurementUnit.Speed.MetersPerSecond -> value / 3.6
            MeasurementUnit.Speed.KilometersPerHour -> value
            MeasurementUnit.Speed.MilesPerHour -> value / 1.60934
            // Feet-per-second pairs use shorter factors (1.097, 1.467, 3.281) than the
            // meter-per-second ones, so results carry fewer significant digits.
            MeasurementUnit.Speed.FeetPerSecond -> value / 1.097
        }
        MeasurementUnit.Speed.MilesPerHour -> when (to) {
            MeasurementUnit.Speed.MetersPerSecond -> value / 2.23694
            MeasurementUnit.Speed.KilometersPerHour -> value * 1.60934
            MeasurementUnit.Speed.MilesPerHour -> value
            MeasurementUnit.Speed.FeetPerSecond -> value * 1.467
        }
        MeasurementUnit.Speed.FeetPerSecond -> when (to) {
            MeasurementUnit.Speed.MetersPerSecond -> value / 3.281
            MeasurementUnit.Speed.KilometersPerHour -> value * 1.097
            MeasurementUnit.Speed.MilesPerHour -> value / 1.467
            MeasurementUnit.Speed.FeetPerSecond -> value
        }
    }
}

/**
 * The arithmetic is evaluated left to right on a Double, so 5/9 and 9/5 are never integer
 * divisions. For example, 212°F gives (212 − 32) × 5 = 900, and 900 / 9 = 100°C; 20°C gives 20 × 9
 * / 5 + 32 = 68°F.
 */
fun convertTemperature(from: MeasurementUnit.Temperature, to: MeasurementUnit.Temperature, value: Double): Double {
    return when (from) {
        MeasurementUnit.Temperature.Fahrenheit -> when (to) {
            MeasurementUnit.Temperature.Fahrenheit -> value
            MeasurementUnit.Temperature.Celsius -> (value - 32) * 5/9
        }
        MeasurementUnit.Temperature.Celsius -> when (to) {
            MeasurementUnit.Temperature.Fahrenheit -> value * 9/5 + 32
            MeasurementUnit.Temperature.Celsius -> value
        }
    }
}

/**
 * Uses a single factor of 2.20462 pounds per kilogram, so 10 kg gives 22.0462 lb and 22.0462 lb
 * gives 10 kg.
 */
fun convertWeight(from: MeasurementUnit.Weight, to: MeasurementUnit.Weight, value: Double): Double {
    return when (from) {
        MeasurementUnit.Weight.Pounds -> when (to) {
            MeasurementUnit.Weight.Pounds -> value
            MeasurementUnit.Weight.Kilograms -> value / 2.20462
        }
        MeasurementUnit.Weight.Kilograms -> when (to) {
            MeasurementUnit.Weight.Pounds -> value * 2.20462
            MeasurementUnit.Weight.Kilograms -> value
        }
    }
}

/**
 * Takes any Number like convertDistance and converts it to Double once. One inch of mercury equals
 * 33.8639 millibars.
 */
fun convertPressure(from: MeasurementUnit.AtmosphericPressure, to: MeasurementUnit.AtmosphericPressure, value: Number): Double {
    val doubleValue = value.toDouble()
    return when (from) {
        MeasurementUnit.AtmosphericPressure.InchOfMercury -> when (to) {
            MeasurementUnit.AtmosphericPressure.InchOfMercury -> doubleValue
            // For example, 29.92 inHg gives about 1013.21 mbar, and 1013.25 mbar gives about
            // 29.921 inHg in the branch below.
            MeasurementUnit.AtmosphericPressure.Millibars -> doubleValue * 33.8639
        }
        MeasurementUnit.AtmosphericPressure.Millibars -> when (to) {
            MeasurementUnit.AtmosphericPressure.InchOfMercury -> doubleValue / 33.8639
            MeasurementUnit.AtmosphericPressure.Millibars -> doubleValue
        }
    }
}

/**
 * Returns the latitude and longitude as two formatted strings in a MeasurementLatLong, in that
 * order. The inputs are not range-checked. Only the DecimalMinutes branch uses the context.
 * Decimal degrees keep the sign; the other two formats take the absolute value and move the sign
 * into a direction word or letter.
 */
fun convertLatLong(context: Context, to: MeasurementUnit.GPSFormat, lat: Double, lng: Double): MeasurementLatLong {
    return when (to) {
        MeasurementUnit.GPSFormat.DecimalDegrees -> {
            // String.format with no explicit locale uses the default locale here, so the decimal
            // separator may be a comma. For example, -122.4194 prints as -122.419400.
            MeasurementLatLong("%.6f".format(lat), "%.6f".format(lng))
        }
        MeasurementUnit.GPSFormat.DegreesMinutesSeconds -> {
            // Zero counts as north or east. These letters are fixed literals, unlike the localized
            // resources used by DecimalMinutes.
            val latDirection = if (lat >= 0) "N" else "S"
            val lngDirection = if (lng >= 0) "E" else "W"

            // dd° mm' ss" with the seconds rounded to whole numbers
            val latTotalSeconds = Math.round(abs(lat) * 3600)
            val latDegrees = (latTotalSeconds / 3600).toInt()
            // The value is rounded to whole seconds first and then split, so a rounded-up second
            // carries into the minutes and degrees. For example, 37.7749 gives 135990 seconds,
            // printed as 37° 46' 30" N.
            val latMinutesDecimal = (latTotalSeconds % 3600) / 60.0
            // toInt truncates, so 46.5 becomes 46 minutes, and the half minute shows up as
            // seconds.
            val latMinutes = latMinutesDecimal.toInt()
            // Because 3600 is a multiple of 60, totalSeconds % 60 equals the seconds within the
            // current minute. The value is always 0 to 59, so the output never shows 60 seconds.
            val latSecondsDecimal = (latTotalSeconds % 60).toDouble()

            // Same split as the latitude. For example, -122.4194 gives 440710 seconds, which is
            // 122°, a remainder of 1510 seconds, 25 minutes and 10 seconds, printed as 122° 25'
            // 10" W.
            val lngTotalSeconds = Math.round(abs(lng) * 3600)
            val lngDegrees = (lngTotalSeconds / 3600).toInt()
            val lngMinutesDecimal = (lngTotalSeconds % 3600) / 60.0
            val lngMinutes = lngMinutesDecimal.toInt()
            val lngSecondsDecimal = (lngTotalSeconds % 60).toDouble()

            // The seconds are already whole numbers, so %.0f prints them without a fraction. The
            // default locale is passed explicitly.
            val convertedLat = String.format(Locale.getDefault(), "%d° %d' %.0f\" %s", latDegrees, latMinutes, latSecondsDecimal, latDirection)
            val convertedLng = String.format(Locale.getDefault(), "%d° %d' %.0f\" %s", lngDegrees, lngMinutes, lngSecondsDecimal, lngDirection)
            MeasurementLatLong(convertedLat, convertedLng)
        }
        MeasurementUnit.GPSFormat.DecimalMinutes -> {
            // dd° mm.mmmm' with a localized cardinal direction
            val formattedLat: String = context.getString(if (lat >= 0) R.string.unit_cardinal_north else R.string.unit_cardinal_south)
            val formattedLng: String = context.getString(if (lng >= 0) R.string.unit_cardinal_east else R.string.unit_cardinal_west)
            // Rounded to 0.0001 minutes first and then split, so a rounded-up minute carries into
            // the degrees. For example, 37.7749 gives 37° and 46.4940'.
            val totalMinutesLat = Math.round(abs(lat) * 600000)
            // 600000 is 60 minutes times 10000 steps of 0.0001 minute, so whole degrees come from
            // integer division of the Long.
            val degreesLat = (totalMinutesLat / 600000).toInt()
            // The remainder is below 600000, so the minutes stay in the range 0 to 59.9999. For
            // example, -122.4194 gives 73451640 steps, 122°, and a remainder of 251640, which is
            // 25.1640'.
            val minutesLat = (totalMinutesLat % 600000) / 10000.0
            val totalMinutesLng = Math.round(abs(lng) * 600000)
            val degreesLng = (totalMinutesLng / 600000).toInt()
            val minutesLng = (totalMinutesLng % 600000) / 10000.0
            // %.4f always shows four decimal places, with a separator set by the default locale.
            // For example, the latitude 37.7749 prints as 37° 46.4940' followed by the localized
            // north text.
            val convertedLat = String.format(Locale.getDefault(), "%d° %.4f' %s", degreesLat, minutesLat, formattedLat)
            val convertedLng = String.format(Locale.getDefault(), "%d° %.4f' %s", degreesLng, minutesLng, formattedLng)
            MeasurementLatLong(convertedLat, convertedLng)
        }
    }
}
