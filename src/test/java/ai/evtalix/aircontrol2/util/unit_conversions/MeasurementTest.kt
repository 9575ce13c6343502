/*
 * Exercises Measurement, which pairs a MeasurementUnit with a value. It covers conversion with
 * getValue between units of one category, clamping and addition that keep the receiver's unit,
 * formatted display, and equality that tolerates rounding error. Conversions are checked for round
 * trips and for agreement between routes. Units from different categories must throw
 * IllegalArgumentException. Latitude formatting must carry rounded seconds or minutes into the
 * next unit. Robolectric with a plain Application supplies the string resources that display and
 * coordinate formatting read.
 */
package ai.evtalix.aircontrol2.util.unit_conversions

import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.Area
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.AtmosphericPressure
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.Distance.LongDistance
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.Distance.ShortDistance
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.Speed
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.Temperature
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit.Weight

import android.app.Application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasurementTest {

    // A LAANC ceiling of 400 ft, read by a metric user and limited by bounds given in meters.
    @Test
    fun altitudeIsReadAndLimitedInTheUsersUnit() {
        val ceiling = Measurement(ShortDistance.Feet, 400.0)

        // 400 ft × 0.3048 = 121.92 m.
        assertEquals(121.92, ceiling.getValue(ShortDistance.Meters), 1e-3)
        // 100 m is about 328.084 ft, so the ceiling is lowered to the bound but stays in feet, the
        // receiver's unit. The expected value is rounded, which equality tolerates.
        assertEquals(Measurement(ShortDistance.Feet, 328.084), ceiling.coerceAtMost(Measurement(ShortDistance.Meters, 100.0)))
        // 10 ft is below the 50 m floor (about 164.042 ft), so getValueWithin raises it to the
        // floor, expressed in feet.
        assertEquals(
            Measurement(ShortDistance.Feet, 164.042),
            Measurement(ShortDistance.Feet, 10.0).getValueWithin(Measurement(ShortDistance.Meters, 50.0), ceiling)
        )
        // The right-hand side is converted into the left's unit before adding: 400 + 3.28084 =
        // 403.28084 ft.
        val raised = ceiling + Measurement(ShortDistance.Meters, 1.0)
        assertEquals(ShortDistance.Feet to 403.28084, raised.unit to raised.getValue())
    }

    // Every conversion, checked both ways and against the route through the category's first unit.
    @Test
    fun everyConversionAgreesWithItsReverseAndWithEveryOtherRoute() {
        // Each inner list is one category. Conversions are only tried between units in the same
        // list.
        val categories = listOf(
            listOf(ShortDistance.Meters, ShortDistance.Feet, LongDistance.Kilometers, LongDistance.Miles),
            listOf(Area.SquareMeters, Area.SquareKilometers, Area.SquareMiles, Area.SquareFeet, Area.Acres),
            listOf(Speed.MetersPerSecond, Speed.KilometersPerHour, Speed.MilesPerHour, Speed.FeetPerSecond),
            listOf(Temperature.Celsius, Temperature.Fahrenheit),
            listOf(Weight.Kilograms, Weight.Pounds),
            listOf(AtmosphericPressure.Millibars, AtmosphericPressure.InchOfMercury),
        )
        // Every ordered pair is visited, including from == to, so identity conversions are checked
        // as well.
        for (units in categories) for (from in units) for (to in units) {
            val there = Measurement(from, 37.0).getValue(to)
            val back = Measurement(to, there).getValue(from)
            // This second route goes through the category's first unit and must match the direct
            // conversion.
            val viaBase = Measurement(units.first(), Measurement(from, 37.0).getValue(units.first())).getValue(to)
            assertEquals("$from -> $to -> $from", 37.0, back, 37.0 * 2e-3)
            // The tolerance scales with the result, so tiny values still get a relative check
            // rather than passing on an absolute error. For example, 37 m² is 3.7e-5 km².
            assertEquals("$from -> $to", viaBase, there, Math.abs(there) * 2e-3)
        }
        // This is an exact anchor for an offset conversion: 100 × 9/5 + 32 = 212.
        assertEquals(212.0, Measurement(Temperature.Celsius, 100.0).getValue(Temperature.Fahrenheit), 1e-9)
        assertEquals(1609.34, Measurement(LongDistance.Miles, 1.0).getValue(ShortDistance.Meters), 1e-2)
    }

    @Test
    fun wholeNumbersAreShownWithTheUnitSuffixUnpadded() {
        val context = RuntimeEnvironment.getApplication()
        // The suffix is read from resources, so the expected strings do not depend on its text.
        val suffix = context.getString(Temperature.Celsius.getUnitSuffix())

        // With zero decimals, 20.4 shows as 20 with no space before the suffix. The fourth
        // argument set to true, as on the next line, inserts one.
        assertEquals("20$suffix", Measurement(Temperature.Celsius, 20.4).getDisplayValue(context, Temperature.Celsius, 0))
        assertEquals("20 $suffix", Measurement(Temperature.Celsius, 20.4).getDisplayValue(context, Temperature.Celsius, 0, true))
    }

    @Test
    fun otherCategoriesAreRefusedAndEqualityAllowsRoundingOnly() {
        // getValue rejects any target unit from another category.
        assertThrows(IllegalArgumentException::class.java) { Measurement(ShortDistance.Meters, 1.0).getValue(Speed.MetersPerSecond) }
        assertThrows(IllegalArgumentException::class.java) { Measurement(Temperature.Celsius, 1.0).getValue(Weight.Kilograms) }
        assertThrows(IllegalArgumentException::class.java) {
            Measurement(MeasurementUnit.Angle.Degrees, 1.0).getValue(MeasurementUnit.Time.Seconds)
        }

        // A difference of 1e-7 m still counts as equal; 1 cm does not.
        assertEquals(Measurement(LongDistance.Kilometers, 1.0), Measurement(ShortDistance.Meters, 1000.0000001))
        assertNotEquals(Measurement(LongDistance.Kilometers, 1.0), Measurement(ShortDistance.Meters, 1000.01))
        // The set keeps a single element, so equal measurements in different units also share a
        // hash code.
        assertEquals(1, setOf(Measurement(LongDistance.Kilometers, 1.0), Measurement(ShortDistance.Meters, 1000.0)).size)
    }

    // Seconds or minutes that round up to a whole minute or degree carry into it.
    @Test
    fun roundedCoordinatesCarryIntoTheNextMinuteOrDegree() {
        val context = RuntimeEnvironment.getApplication()

        // 51.4999° is 51° 29' 59.64"; the seconds round to 60, which carries into 30' 0".
        assertEquals("51° 30' 0\" N", convertLatLong(context, MeasurementUnit.GPSFormat.DegreesMinutesSeconds, 51.4999, 0.0).latitude)
        // 37.9999999° is 37° 59.999994'; at four decimals that rounds to 60.0000, which carries
        // into 38°.
        assertEquals("38° 0.0000' N", convertLatLong(context, MeasurementUnit.GPSFormat.DecimalMinutes, 37.9999999, 0.0).latitude)
    }
}
