package ai.evtalix.aircontrol2.util.conversion;

import ai.evtalix.aircontrol2.R;

import android.content.Context;

import java.util.Arrays;
import java.util.UnknownFormatConversionException;

/**
 * Conversion utility class.  At the moment, these define methods to execute common
 * unit conversions required by the app.
 */
@SuppressWarnings("unused")

public class ConversionUtils {
    /**
     * Minify thresholds are strict less-than, in the unit being minified: 0.019 miles becomes
     * 100.32 feet, but exactly 0.02 miles stays in miles. Likewise 0.05 kilometers becomes 50
     * meters, and 0.1 stays.
     */
    private static final double IMPERIAL_MINIFY_CAP = 0.02, METRIC_MINIFY_CAP = 0.1;

    /**
     * Converts a unit of length to the default locale format
     * @param context Application context
     * @param unit    Fully qualified unit value
     * @param val     Value to convert
     * @return String representation of locale converted length
     */
    public static String convertToLocale(Context context, String unit, double val) {
        return convertToLocale(context, unit, val, false);
    }

    /**
     * Converts a unit of length to the default locale format
     * @param context Application context
     * @param unit    Fully qualified unit value
     * @param val     Value to convert
     * @param minify  If true,  will convert the resulting unit to a smaller applicable unit
     *                (e.g.,  300 meters instead of 0.3 kilometers).
     * @return String representation of locale converted length
     */
    public static String convertToLocale(Context context, String unit, double val, boolean minify) {
        // Converts to miles, kilometers, mph, mps, fahrenheit or celsius for the default
        // UnitLocale. Throws IllegalArgumentException for a unit in none of the Unit lists, and
        // UnknownFormatConversionException for a pair with no conversion.
        return formatUnitToString(context, convert(unit, val, UnitLocale.getDefault(), minify, false));
    }

    /**
     * Converts a unit of length to the default locale format
     * @param context    Application context
     * @param unit       Fully qualified unit value
     * @param val        Value to convert
     * @param minify     If true, will convert the resulting unit to a smaller unit
     * @param ignoreCaps Boolean indicating to minify the unit regardless of max value
     * @return String representation of locale converted length
     */
    public static String convertToLocale(Context context, String unit, double val, boolean minify, boolean ignoreCaps) {
        return formatUnitToString(context, convert(unit, val, UnitLocale.getDefault(), minify, ignoreCaps));
    }

    /**
     * Converts a length to the designated Metric or Imperial format
     * @param context Application context
     * @param unit    Fully qualified unit value
     * @param val     Value to convert
     * @return String representation of converted length
     */
    public static String toLocale(Context context, String unit, double val) {
        return toLocale(context, unit, val, false);
    }

    /**
     * Converts a length to the designated Metric or Imperial format
     * @param context Application context
     * @param unit    Fully qualified unit value
     * @param val     Value to convert
     * @param minify  If true, will convert the resulting unit to a smaller unit
     * @return String representation of converted length
     */
    public static String toLocale(Context context, String unit, double val, boolean minify) {
        return toLocale(context, unit, val, minify, false);
    }

    /**
     * Converts a length to the designated Metric or Imperial format
     * @param context    Application context
     * @param unit       Fully qualified unit value
     * @param val        Value to convert
     * @param minify     If true, will convert the resulting unit to a smaller unit
     * @param ignoreCaps Boolean indicating to minify the unit regardless of max value
     * @return String representation of converted length
     */
    public static String toLocale(Context context, String unit, double val, boolean minify, boolean ignoreCaps) {
        // No change of measuring system here; the input unit is kept, and only minify can switch
        // miles to feet or kilometers to meters.
        Measurement measure = new Measurement(new Unit(unit), val);
        return formatUnitToString(context, minify ? minifyUnit(measure, ignoreCaps) : measure);
    }

    /**
     * Formats a specific measurement
     * @param context Application context
     * @param measure Measurement to format
     * @return String representation of the measurement (e.g., '100 ft')
     */
    public static String formatUnitToString(Context context, Measurement measure) {
        int format;
        // Units not listed here, such as mph and mps, fall to the default format.
        switch (measure.getUnit().getValue()) {
            case "kilometers":
            case "miles":
                format = R.string.format_measurement_2;
                break;
            case "fahrenheit":
            case "celsius":
                format = R.string.format_temperature;
                break;
            case "feet":
            case "meters":
            default:
                format = R.string.format_measurement_0;
                break;
        }
        // The format string receives the numeric value first and the unit abbreviation second.
        return String.format(context.getString(format), measure.getValue(), measure.getUnit().toAbbreviation());
    }

    /**
     * Minifies a unit measurement if eligible (e.g., 0.01 miles is minified to 52.8 feet)
     * @param measure    A unit of measurement
     * @param ignoreCaps Boolean indicating to minify the unit regardless of max value
     * @return The same measurement, minified if eligible
     */
    public static Measurement minifyUnit(Measurement measure, boolean ignoreCaps) {
        // Mutates the given measurement and its Unit in place and returns that same object, so
        // callers holding it see the change. Only miles and kilometers are ever minified.
        final String value = measure.getUnit().getValue();
        if (value.equals("miles") && (ignoreCaps || measure.getValue() < IMPERIAL_MINIFY_CAP)) {
            measure.setValue(milesToFeet(measure.getValue()));
            measure.getUnit().setValue("feet");
        } else if (value.equals("kilometers") && (ignoreCaps || measure.getValue() < METRIC_MINIFY_CAP)) {
            measure.setValue(kilometersToMeters(measure.getValue()));
            measure.getUnit().setValue("meters");
        }
        return measure;
    }

    /**
     * Converts a unit and value to the correct formatted length
     * @param unit         Fully qualified unit by which to format
     * @param value        Current value of the measurement
     * @param targetLocale Target UnitLocale
     * @param minify       If true, will convert the resulting unit to a smaller unit
     * @param ignoreCap    If true, will convert the unit regardless of size
     * @return Measurement object
     */
    private static Measurement convert(String unit,
                                       double value,
                                       UnitLocale targetLocale,
                                       boolean minify,
                                       boolean ignoreCap) {
        Measurement measure = null;
        // Lists are checked in this order, so a unit found in more than one list takes the first
        // match.
        if (Arrays.asList(Unit.DISTANCES).contains(unit)) {
            // Distances always land in miles or kilometers first; small results only become feet
            // or meters through minify.
            final String toUnit = (targetLocale == UnitLocale.Imperial) ? "miles" : "kilometers";
            measure = convertDistance(unit, toUnit, value);
        } else if (Arrays.asList(Unit.WEIGHTS).contains(unit)) {
            // Weights are not supported; measure stays null
        } else if (Arrays.asList(Unit.SPEEDS).contains(unit)) {
            final String toUnit = (targetLocale == UnitLocale.Imperial) ? "mph" : "mps";
            measure = convertSpeed(unit, toUnit, value);
        } else if (Arrays.asList(Unit.DEGREES).contains(unit)) {
            final String toUnit = (targetLocale == UnitLocale.Imperial) ? "fahrenheit" : "celsius";
            measure = convertDegrees(unit, toUnit, value);
        }

        // If the measurement returned null, it wasn't setup or processed
        if (measure == null) {
            throw new IllegalArgumentException(String.format("Unsupported unit of measure '%s'", unit));
        }

        // Minify runs after conversion, so the cap is tested against the converted value.
        return minify ? minifyUnit(measure, ignoreCap) : measure;
    }

    /**
     * Converts a value of measurement between two potential types
     * @param from  Source unit to convert
     * @param to    Destination unit to convert to
     * @param value Value of the source unit to convert
     * @return Measurement object
     */
    private static Measurement convertDistance(String from, String to, double value) {
        // Returns a new Measurement even when the units match, with the value unchanged.
        if (from.equals(to)) return new Measurement(new Unit(to), value);

        double result;

        if (from.equals("meters") && to.equals("miles")) {
            result = metersToMiles(value);
        } else if (from.equals("miles") && to.equals("meters")) {
            result = milesToMeters(value);
        } else if (from.equals("meters") && to.equals("kilometers")) {
            result = metersToKilometers(value);
        } else if (from.equals("miles") && to.equals("kilometers")) {
            result = metersToKilometers(milesToMeters(value));
        } else if (from.equals("kilometers") && to.equals("miles")) {
            result = kilometersToMiles(value);
        } else if (from.equals("feet") && to.equals("miles")) {
            result = feetToMiles(value);
        } else if (from.equals("feet") && to.equals("kilometers")) {
            result = feetToKilometers(value);
        } else {
            throw new UnknownFormatConversionException(String.format("No valid distance conversion from '%s' to '%s'", from, to));
        }
        return new Measurement(new Unit(to), result);
    }

    /**
     * Converts a value of measurement between two potential types
     * @param from  Source unit to convert
     * @param to    Destination unit to convert to
     * @param value Value of the source unit to convert
     * @return Measurement object
     */
    private static Measurement convertSpeed(String from, String to, double value) {
        if (from.equals(to)) return new Measurement(new Unit(to), value);

        double result;
        // Only mps to mph and mph to mps are handled.
        if (from.equals("mps") && to.equals("mph")) {
            result = metersPerSecondToMilesPerHour(value);
        } else if (from.equals("mph") && to.equals("mps")) {
            result = milesToMeters(value) / 3600.0;
        } else {
            throw new UnknownFormatConversionException(String.format("No valid speed conversion from '%s' to '%s'", from, to));
        }
        return new Measurement(new Unit(to), result);
    }

    private static Measurement convertDegrees(String from, String to, double value) {
        if (from.equals(to)) return new Measurement(new Unit(to), value);

        double result;
        if (from.equals("celsius") && to.equals("fahrenheit")) {
            result = celsiusToFahrenheit(value);
        } else if (from.equals("fahrenheit") && to.equals("celsius")) {
            result = fahrenheitToCelsius(value);
        } else {
            throw new UnknownFormatConversionException(String.format("No valid degrees conversion from '%s' to '%s'", from, to));
        }
        return new Measurement(new Unit(to), result);
    }

    /**
     * Converts Celsius to Fahrenheit
     * @param celsius Celsius Value
     * @return Fahrenheit value
     */
    private static double celsiusToFahrenheit(double celsius) {
        // The cast keeps 9/5 at 1.8 instead of integer 1; 100 celsius gives 212 fahrenheit.
        return (celsius * ((double) 9 / 5)) + 32;
    }

    /**
     * Converts Fahrenheit to Celsius
     * @param fahrenheit Fahrenheit Value
     * @return Celsius value
     */
    private static double fahrenheitToCelsius(double fahrenheit) {
        // 212 fahrenheit gives (212 - 32) * 5/9 = 100 celsius.
        return (fahrenheit - 32) * ((double) 5 / 9);
    }

    /**
     * Converts feet to kilometers
     * @param feet Number of feet
     * @return Equivalent kilometer measurement
     */
    private static double feetToKilometers(double feet) {
        // 3280.84 feet per kilometer; 10000 feet gives about 3.048 kilometers.
        return feet / 3280.84;
    }

    /**
     * Converts feet to miles
     * @param feet Number of feet
     * @return Equivalent mile measurement
     */
    private static double feetToMiles(double feet) {
        // 5280 feet per mile; 2640 feet gives 0.5 miles.
        return feet / 5280;
    }

    /**
     * Converts miles to feet
     * @param miles Number of miles
     * @return Equivalent feet measurement
     */
    private static double milesToFeet(double miles) {
        // 0.01 miles gives 52.8 feet.
        return miles * 5280;
    }

    /**
     * Converts kilometers to meters
     * @param kilometers Number of kilometers
     * @return Equivalent meter measurement
     */
    private static double kilometersToMeters(double kilometers) {
        // 0.05 kilometers gives 50 meters.
        return kilometers * 1000.0;
    }

    /**
     * Converts kilometers to miles
     * @param kilometers Number of kilometers
     * @return Equivalent mile measurement
     */
    private static double kilometersToMiles(double kilometers) {
        // 0.621371 miles per kilometer; 10 kilometers gives 6.21371 miles.
        return kilometers * .621371;
    }

    /**
     * Converts meters per second to miles per hour
     * @param mps Meters per seconds
     * @return Equivalent miles per hour
     */
    private static double metersPerSecondToMilesPerHour(double mps) {
        // 2.237 mph per meter per second; 10 mps gives 22.37 mph.
        return mps * 2.237;
    }

    /**
     * Converts meters to kilometers
     * @param meters Number of meters
     * @return Equivalent kilometers measurement
     */
    private static double metersToKilometers(double meters) {
        // 1500 meters gives 1.5 kilometers.
        return meters / 1000.0;
    }

    /**
     * Converts meters to miles
     * @param meters Number of meters
     * @return Equivalent miles measurement
     */
    private static double metersToMiles(double meters) {
        // 1000 meters gives about 0.6214 miles.
        return meters / 1609.3440057765;
    }

    /**
     * Converts miles to meters
     * @param miles Number of miles
     * @return Equivalent meters measurement
     */
    private static double milesToMeters(double miles) {
        // 1 mile gives 1609.344 meters.
        return miles * 1609.344;
    }
}
