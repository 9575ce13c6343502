/*
 * Translates fixed English strings that arrive as text (weather warnings, advisory field labels,
 * and map layer and source names) into the app's localized string resources. Each public getter
 * looks its key up in one private map and resolves the resource ID to text through the given
 * Context. A key with no entry comes back unchanged, so unknown text still shows in English.
 * Advisory lookups add one pattern-based case for a permissible-altitude line whose number and
 * unit vary. The maps are read-only, so the getters share no mutable state and can be called in
 * any order.
 */
package ai.evtalix.aircontrol2.util

import ai.evtalix.aircontrol2.R
import android.content.Context

/**
 * A singleton object: the three maps are built once on first use and are then shared by every
 * caller.
 */
object DynamicLocalization {

    /**
     * Keys must match the incoming warning text exactly, including case, spacing and the colon
     * before a level; any difference makes getWeatherString return the untranslated key.
     */
    private val weatherLocalizationMap: Map<String, Int> = mapOf(
        "Wind Speed Warning: High" to R.string.dynamic_weather_wind_speed_warning_high,
        "Wind Speed Warning: Medium" to R.string.dynamic_weather_wind_speed_warning_medium,
        "Wind Speed Warning: Low" to R.string.dynamic_weather_wind_speed_warning_low,
        "Low Temperature Warning" to R.string.dynamic_weather_low_temperature_warning,
        "High Temperatures Warning" to R.string.dynamic_weather_high_temperatures_warning,
        "High Kp Index Warning" to R.string.dynamic_weather_high_kp_index_warning,
        "Kp Index Warning" to R.string.dynamic_weather_kp_index_warning,
        "Precipitation Warning: High" to R.string.dynamic_weather_precipitation_warning_high,
        "Precipitation Warning: Low" to R.string.dynamic_weather_precipitation_warning_low,
        "Night Operations Warning: High" to R.string.dynamic_weather_night_operations_warning_high,
        "Night Operations Warning: Low" to R.string.dynamic_weather_night_operations_warning_low,
        "Fog Warning: High" to R.string.dynamic_weather_fog_warning_high,
        "Fog Warning: Low" to R.string.dynamic_weather_fog_warning_low,
        "Icing Warning: High" to R.string.dynamic_weather_icing_warning_high,
        "Low Visibility Warning" to R.string.dynamic_weather_low_visibility_warning,
        "Visibility Warning: Medium" to R.string.dynamic_weather_visibility_warning_medium,
        "Cloud Ceiling Warning" to R.string.dynamic_weather_cloud_ceiling_warning
    )

    /**
     * Exact-match labels for advisory fields; a label not listed here is handed to
     * checkPermissibleAltitude before falling back to the raw key.
     */
    private val advisoryLocalizationMap: Map<String, Int> = mapOf(
        "Airport" to R.string.dynamic_advisory_airport,
        "Airports" to R.string.dynamic_advisory_airports,
        "Altitude Range" to R.string.dynamic_advisory_altitude_range,
        "Class" to R.string.dynamic_advisory_class,
        "Ceiling" to R.string.dynamic_advisory_ceiling,
        "City, State" to R.string.dynamic_advisory_city_state,
        "Contact" to R.string.dynamic_advisory_contact,
        "Contact Phone" to R.string.dynamic_advisory_contact_phone,
        "Contact Email" to R.string.dynamic_advisory_contact_email,
        "Contact Website" to R.string.dynamic_advisory_contact_website,
        "Details" to R.string.dynamic_advisory_details,
        "Duration" to R.string.dynamic_advisory_duration,
        "Drone Flight Area" to R.string.dynamic_advisory_drone_flight_area,
        "Effective" to R.string.dynamic_advisory_effective,
        "Ends" to R.string.dynamic_advisory_ends,
        "End Date" to R.string.dynamic_advisory_end_date,
        "Ends At" to R.string.dynamic_advisory_ends_at,
        "GMT Offset" to R.string.dynamic_advisory_gmt_offset,
        "Height" to R.string.dynamic_advisory_height,
        "Info" to R.string.dynamic_advisory_info,
        "Level" to R.string.dynamic_advisory_level,
        "Link" to R.string.dynamic_advisory_link,
        "Operator" to R.string.dynamic_advisory_operator,
        "POC" to R.string.dynamic_advisory_poc,
        "Reference Link" to R.string.dynamic_advisory_reference_link,
        "Remark" to R.string.dynamic_advisory_remark,
        "Remarks" to R.string.dynamic_advisory_remarks,
        "Rule Url" to R.string.dynamic_advisory_rule_url,
        "Note" to R.string.dynamic_advisory_note,
        "Permanent Flight Restrictions" to R.string.dynamic_advisory_permanent_flight_restrictions,
        "Point of Contact" to R.string.dynamic_advisory_point_of_contact,
        "Starts" to R.string.dynamic_advisory_starts,
        "Starts At" to R.string.dynamic_advisory_starts_at,
        "Start Date" to R.string.dynamic_advisory_start_date,
        "Status" to R.string.dynamic_advisory_status,
        "Type" to R.string.dynamic_advisory_type,
        "UAS Facility Map" to R.string.dynamic_advisory_uas_facility_map
    )

    /**
     * Each entry pairs a title resource (first) with a description resource (second), which
     * getMapboxString resolves together; keys name both overlay layers and base map sources.
     */
    private val mapboxLocalizationMap: Map<String, Pair<Int, Int>> = mapOf(
        "Notify and Fly" to Pair(
            R.string.dynamic_mapbox_layer_notify_fly_title,
            R.string.dynamic_mapbox_layer_notify_fly_desc
        ),
        "LAANC" to Pair(
            R.string.dynamic_mapbox_layer_laanc_title,
            R.string.dynamic_mapbox_layer_laanc_desc
        ),
        "Custom Airspace" to Pair(
            R.string.dynamic_mapbox_layer_custom_airspace_title,
            R.string.dynamic_mapbox_layer_custom_airspace_desc
        ),
        "Default Airspace" to Pair(
            R.string.dynamic_mapbox_layer_default_airspace_title,
            R.string.dynamic_mapbox_layer_default_airspace_desc
        ),
        "Hillshade" to Pair(
            R.string.dynamic_mapbox_layer_hillshade_title,
            R.string.dynamic_mapbox_layer_hillshade_desc
        ),
        "Temporary Flight Restrictions" to Pair(
            R.string.dynamic_mapbox_layer_temp_flight_restrictions_title,
            R.string.dynamic_mapbox_layer_temp_flight_restrictions_desc
        ),
        "Special Use Airspace" to Pair(
            R.string.dynamic_mapbox_layer_special_airspace_title,
            R.string.dynamic_mapbox_layer_special_airspace_desc
        ),
        "National Security UAS Flight Restrictions" to Pair(
            R.string.dynamic_mapbox_layer_national_security_restrictions_title,
            R.string.dynamic_mapbox_layer_national_security_restrictions_desc
        ),
        "Special Air Traffic Rules" to Pair(
            R.string.dynamic_mapbox_layer_special_airspace_title,
            R.string.dynamic_mapbox_layer_special_airspace_desc
        ),
        "Stadiums" to Pair(
            R.string.dynamic_mapbox_layer_stadiums_title,
            R.string.dynamic_mapbox_layer_stadiums_desc
        ),
        "Airports" to Pair(
            R.string.dynamic_mapbox_layer_airports_title,
            R.string.dynamic_mapbox_layer_airports_desc
        ),
        "National Parks" to Pair(
            R.string.dynamic_mapbox_layer_national_parks_title,
            R.string.dynamic_mapbox_layer_national_parks_desc
        ),
        "Local Advisories" to Pair(
            R.string.dynamic_mapbox_layer_local_advisories_title,
            R.string.dynamic_mapbox_layer_local_advisories_desc
        ),
        "Geo Portal Advisories" to Pair(
            R.string.dynamic_mapbox_layer_geo_portal_advisories_title,
            R.string.dynamic_mapbox_layer_geo_portal_advisories_desc
        ),
        "Military Training Routes" to Pair(
            R.string.dynamic_mapbox_layer_military_training_title,
            R.string.dynamic_mapbox_layer_military_training_desc
        ),
        "Recreational Fixed Flyer Sites" to Pair(
            R.string.dynamic_mapbox_layer_fixed_flyer_title,
            R.string.dynamic_mapbox_layer_fixed_flyer_desc
        ),
        "FAA-Recognized Identification Areas (FRIAs)" to Pair(
            R.string.dynamic_mapbox_layer_frias_title,
            R.string.dynamic_mapbox_layer_frias_desc
        ),
        "Air Control Light" to Pair(
            R.string.dynamic_mapbox_source_air_control_light_title,
            R.string.dynamic_mapbox_source_air_control_light_desc
        ),
        "Air Control Terrain" to Pair(
            R.string.dynamic_mapbox_source_air_control_terrain_title,
            R.string.dynamic_mapbox_source_air_control_terrain_desc
        ),
        "Satellite" to Pair(
            R.string.dynamic_mapbox_source_air_control_satellite_title,
            R.string.dynamic_mapbox_source_air_control_satellite_desc
        )
    )

    /**
     * Returns a localized (title, description) pair; the description argument is used only when
     * the key is missing, so a known key replaces both the key and the supplied description.
     */
    fun getMapboxString(context: Context, key: String, description: String): Pair<String, String> {
        // Unknown key: both strings pass through untouched, e.g. ("Wildfires", desc) returns
        // ("Wildfires", desc) with no resource lookup.
        val stringPair = mapboxLocalizationMap[key] ?: return Pair(key, description)
        return Pair(context.getString(stringPair.first), context.getString(stringPair.second))
    }

    /**
     * Resolves an advisory label in three steps: exact map lookup, then the permissible-altitude
     * pattern, and finally the key itself.
     */
    fun getAdvisoryString(context: Context, key: String): String {
        val stringResId = advisoryLocalizationMap[key]
        // The pattern parse runs only for keys absent from the map, so a mapped label is never
        // reformatted; a null from the parse means the pattern did not apply.
        if (stringResId == null) {
            val text = checkPermissibleAltitude(context, key)
            if (text != null) return text
        }
        // Reached with a non-null ID only when the map matched, since an unmapped key either
        // returned above or falls through to the raw key below.
        if (stringResId != null) {
            return context.getString(stringResId)
        }
        return key
    }

    /**
     * Plain exact-key lookup with no pattern fallback, so an unmapped warning is returned exactly
     * as given.
     */
    fun getWeatherString(context: Context, key: String): String {
        val stringResId = weatherLocalizationMap[key]
        return if (stringResId != null) {
            context.getString(stringResId)
        } else {
            key
        }
    }

    /**
     * Returns the localized altitude sentence when key has the form label, number, unit, and null
     * for anything else so the caller can fall back.
     */
    private fun checkPermissibleAltitude(context: Context, key: String): String? {
        // Group 1 lazily takes text up to a colon, group 2 a run of digits, dots or X characters,
        // and group 3 a run of letters; whitespace between the groups is dropped.
        val regex = Regex( "(.*?:)\\s*([\\dX.]+)\\s*([a-zA-Z]+)")
        val matchResult = regex.find(key)
        if (matchResult != null) {
            // For "Permissible altitude for authorization: 400 ft" this yields label "Permissible
            // altitude for authorization:", value "400" and unit "ft".
            val (label, value, unit) = matchResult.destructured
            // The label must match exactly, colon included, so a different label or extra text
            // before it returns null even when a number and unit were found.
            if (label == "Permissible altitude for authorization:") {
                // Value and unit are passed in that order as the format arguments of the localized
                // string.
                return context.getString(R.string.dynamic_advisory_permissible_altitude, value, unit)
            }
        }
        // No match at all, e.g. a key with no colon or no trailing letters, also ends here with
        // null.
        return null
    }
}
