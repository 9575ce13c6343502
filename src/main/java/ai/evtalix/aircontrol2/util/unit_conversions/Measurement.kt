/*
 * Holds a number in a MeasurementUnit and converts it to other units of the same category,
 * throwing IllegalArgumentException across categories. Arithmetic, comparison, clamping and
 * equality first convert the other operand into this unit through getValue, so results keep the
 * left-hand unit. Display formatting converts too and appends the localized unit suffix.
 */
package ai.evtalix.aircontrol2.util.unit_conversions

import android.content.Context
import android.util.Log
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.ClosedRange

class Measurement(
    val unit: MeasurementUnit,
    private val value: Double
) : Comparable<Measurement> {

    companion object {
        private const val TAG = "Measurement"
    }

    /**
     * Precision 0 or below rounds to a whole number, so 12.6 shows as "13" plus the suffix;
     * precision 2 shows "12.60", with the decimal separator taken from the default locale.
     * withSpace only adds a space before the suffix.
     */
    fun getDisplayValue(context: Context, toUnit: MeasurementUnit, precision: Int, withSpace: Boolean = false): String {
        val value = getValue(toUnit)
        return if (precision <= 0) {
            val formatString = if (withSpace) "%d %s" else "%d%s"
            String.format(Locale.getDefault(), formatString, value.roundToInt(), context.getString(toUnit.getUnitSuffix()))
        } else {
            val formatString = if (withSpace) "%.${precision}f %s" else "%.${precision}f%s"
            String.format(Locale.getDefault(), formatString, value, context.getString(toUnit.getUnitSuffix()))
        }
    }

    fun getValue(toUnit: MeasurementUnit? = null): Double {

        // A null or identical target returns the stored value untouched, skipping conversion and
        // the log line.
        if (toUnit == null || toUnit == unit) return value

        // Each branch rejects a target from another category before converting. Time, Angle,
        // CameraZoom and AngleSpeed pass the value through unchanged, even when the target is a
        // different unit in that category.
        val convertedValue = when (unit) {
            is MeasurementUnit.AtmosphericPressure -> {
                if (toUnit !is MeasurementUnit.AtmosphericPressure) {
                    throw IllegalArgumentException("Cannot convert atmospheric pressure to non-atmospheric pressure unit")
                }
                convertPressure(unit, toUnit, value)
            }
            is MeasurementUnit.Distance -> {
                if (toUnit !is MeasurementUnit.Distance) {
                    throw IllegalArgumentException("Cannot convert distance to non-distance unit")
                }
                convertDistance(unit, toUnit, value)
            }
            is MeasurementUnit.Speed -> {
                if (toUnit !is MeasurementUnit.Speed) {
                    throw IllegalArgumentException("Cannot convert speed to non-speed unit")
                }
                convertSpeed(unit, toUnit, value)
            }
            is MeasurementUnit.Temperature -> {
                if (toUnit !is MeasurementUnit.Temperature) {
                    throw IllegalArgumentException("Cannot convert temperature to non-temperature unit")
                }
                convertTemperature(unit, toUnit, value)
            }
            is MeasurementUnit.Weight -> {
                if (toUnit !is MeasurementUnit.Weight) {
                    throw IllegalArgumentException("Cannot convert weight to non-weight unit")
                }
                convertWeight(unit, toUnit, value)
            }
            is MeasurementUnit.Time -> {
                if (toUnit !is MeasurementUnit.Time) {
                    throw IllegalArgumentException("Cannot convert time to non-time unit")
                }
                value
            }
            is MeasurementUnit.Angle -> {
                if (toUnit !is MeasurementUnit.Angle) {
                    throw IllegalArgumentException("Cannot convert angle to non-angle unit")
                }
                value
            }
            is MeasurementUnit.CameraZoom -> {
                if (toUnit !is MeasurementUnit.CameraZoom) {
                    throw IllegalArgumentException("Cannot convert camera zoom to non-camera zoom unit: $toUnit")
                }
                value
            }
            is MeasurementUnit.AngleSpeed -> {
                if (toUnit !is MeasurementUnit.AngleSpeed) {
                    throw IllegalArgumentException("Cannot convert angle speed to non-angle speed unit: $toUnit")
                }
                value
            }
            is MeasurementUnit.Area -> {
                if (toUnit !is MeasurementUnit.Area) {
                    throw IllegalArgumentException("Cannot convert area to non-area unit")
                }
                convertArea(unit, toUnit, value)
            }
            else -> throw IllegalArgumentException("Unknown unit type")
        }
        Log.d(TAG, "getValue: baseUnit=$value $unit, convertedValue=$convertedValue $toUnit ")

        return convertedValue
    }

    /**
     * Returns a new instance holding the converted number, leaving this one as it is.
     */
    fun cloneAs(toUnit: MeasurementUnit): Measurement {
        return Measurement(toUnit, this.getValue(toUnit))
    }

    /**
     * Bounds are converted into this unit before clamping, and the result keeps this unit.
     * coerceIn throws if the converted min exceeds max.
     */
    fun getValueWithin(min: Measurement, max: Measurement): Measurement {
        val minValue = min.getValue(unit)
        val maxValue = max.getValue(unit)
        return Measurement(unit, value.coerceIn(minValue, maxValue))
    }

    fun coerceAtMost(max: Measurement): Measurement {
        val maxValue = max.getValue(unit)
        return Measurement(unit, value.coerceAtMost(maxValue))
    }

    /**
     * Lets a..b build a range whose contains check runs through compareTo, so bounds in other
     * units of the same category are converted on every check.
     */
    fun rangeTo(other: Measurement): ClosedRange<Measurement> = object : ClosedRange<Measurement> {
        override val start: Measurement = this@Measurement
        override val endInclusive: Measurement = other
    }

    /**
     * x + y converts y into x's unit and returns the sum in x's unit; minus works the same way.
     */
    operator fun plus(other: Measurement): Measurement {
        return Measurement(unit, value + other.getValue(unit))
    }

    operator fun minus(other: Measurement): Measurement {
        return Measurement(unit, value - other.getValue(unit))
    }

    /**
     * Measurements from different categories throw instead of ordering.
     */
    override operator fun compareTo(other: Measurement): Int {
        return value.compareTo(other.getValue(unit))
    }

    // Values are compared with a small tolerance, since converting between units loses precision
    override operator fun equals(other: Any?): Boolean {
        // A non-Measurement falls back to identity, which is false here, while a Measurement of
        // another category makes getValue throw. For example, 5.0 and 5.0000005 in one unit are
        // equal, since their difference of 5e-7 is below 1e-6.
        if (other !is Measurement) return super.equals(other)
        val somethingSmall = 1.0E-6
        return abs(this.value - other.getValue(this.unit)) < somethingSmall
    }

    /**
     * Shows the raw stored value and unit, without conversion.
     */
    fun log() : String {
        return "$value $unit"
    }

    override fun hashCode(): Int {
        // equals compares across units within a tolerance, so only a constant hash stays
        // consistent with it.
        return 0
    }
}
