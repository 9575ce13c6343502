package ai.evtalix.aircontrol2.util.unit_conversions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MeasurementUnit {

    companion object {
        /**
         * Returns a fresh list in a fixed order. FeetPerSecond is left out, so it never appears
         * among the units this list offers.
         */
        fun getSpeeds(): List<Speed> {
            return listOf(
                Speed.MetersPerSecond,
                Speed.KilometersPerHour,
                Speed.MilesPerHour
            )
        }


      /**
       * Returns all three GPS formats in a fixed order, as a new list on every call.
       */
      fun getGPSFormats(): List<GPSFormat> {
            return listOf(
                GPSFormat.DecimalDegrees,
                GPSFormat.DecimalMinutes,
                GPSFormat.DegreesMinutesSeconds
            )
       }


    }

    @Serializable
    sealed class Speed : MeasurementUnit() {
        /**
         * The serial names act as type discriminators when a unit is stored or sent, so renaming
         * one stops values written under the old name from decoding.
         */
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

    @Serializable
    sealed class Distance : MeasurementUnit() {
        /**
         * Distance units are split by scale, so a field can be typed to accept only meters and
         * feet, or only kilometers and miles.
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
        data object Degrees : CameraZoom()
    }

    @Serializable
    sealed class Time : MeasurementUnit() {
        @SerialName("Seconds")
        @Serializable
        data object Seconds : CameraZoom()
    }

    @Serializable
    sealed class AngleSpeed : MeasurementUnit() {
        @SerialName("DegreesPerSecond")
        @Serializable
        data object DegreesPerSecond : CameraZoom()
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
             * Maps a unit system to its temperature unit: METRIC gives Celsius and IMPERIAL gives
             * Fahrenheit.
             */
            fun getTemperatureFromSystem(
                system: UnitSystem
            ):Temperature{

                // The when has no else branch, so adding a UnitSystem value fails to compile until
                // it is mapped here.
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
