/*
 * Turns one weather forecast into display-ready widget cards, one card for each widget type, each
 * carrying a tag, a localized title, formatted text and an icon. The public build dispatcher sends
 * each type to a private builder. Most builders first test a field against the missing-value
 * sentinel and show the unavailable string in its place. Otherwise they convert the field from its
 * source unit into the unit of the user's measurement system. Daylight instead compares the
 * current clock against the forecast's sunrise and sunset times, so it can differ between calls
 * made with the same forecast.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.weather

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.convertDistance
import ai.evtalix.aircontrol2.util.unit_conversions.convertSpeed
import ai.evtalix.aircontrol2.util.unit_conversions.convertTemperature
import ai.evtalix.aircontrol2.util.unit_conversions.longDistanceUnit
import ai.evtalix.aircontrol2.util.unit_conversions.shortDistanceUnit
import ai.evtalix.aircontrol2.util.unit_conversions.getUnitSuffix
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import kotlin.collections.filterNotNull
import kotlin.math.roundToInt

/**
 * Needs a Context because every label, unit suffix and format pattern is read from string
 * resources at build time.
 */
class WeatherWidgetUtils(val context: Context) {
    /**
     * Each type string becomes the tag of the card built for it, so a card can be matched back to
     * its type.
     */
    enum class Type (val type: String) {
        SUMMARY("summary"),
        WIND("wind"),
        GUSTS("gusts"),
        VISIBILITY("visibility"),
        HUMIDITY("humidity"),
        CLOUDS("clouds"),
        DAYLIGHT("daylight"),
        KP_INDEX("kp_index")
    }

    /**
     * The when has no else branch, so adding a Type entry fails to compile until it gets a
     * builder; humidity, daylight and Kp index ignore the unit setting.
     */
    fun build(type: Type, forecast: EvtalixForecast, measurementUnitSetting: MeasurementUnitSetting): WeatherWidget {
        return when(type) {
            Type.SUMMARY -> buildSummary(forecast, measurementUnitSetting)
            Type.WIND -> buildWindSpeed(forecast, measurementUnitSetting)
            Type.GUSTS -> buildWindGusts(forecast, measurementUnitSetting)
            Type.VISIBILITY -> buildVisibility(forecast, measurementUnitSetting)
            Type.HUMIDITY -> buildHumidity(forecast)
            Type.CLOUDS -> buildClouds(forecast, measurementUnitSetting)
            Type.DAYLIGHT -> buildDaylight(forecast)
            Type.KP_INDEX -> buildKpIndex(forecast)
        }
    }

    /**
     * Does not read the forecast; it only wraps the given provider list in an Attribution widget.
     */
    fun buildAttribution(providers: List<EvtalixForecast.WeatherProviders>): WeatherWidget =
        WeatherWidget.Attribution(providers)

    private fun buildSummary(forecast: EvtalixForecast, measurementUnitSetting: MeasurementUnitSetting): WeatherWidget {
        // -9.99999999E8 marks a value missing from the forecast
        val temperature =
            if (forecast.temperature.actual == -9.99999999E8) {
                context.getString(R.string.unavailable)
            } else {
                // Converts from Celsius into the temperature unit picked for the setting's system,
                // then truncates toward zero, so 21.7 gives "21" and -3.6 gives "-3".
                val celsius = convertTemperature(
                    MeasurementUnit.Temperature.Celsius,
                    MeasurementUnit.Temperature.getTemperatureFromSystem(measurementUnitSetting.system),
                    forecast.temperature.actual
                ).toInt()

                celsius.toString()
            }
        return WeatherWidget.WeatherItem(
            tag = Type.SUMMARY.type,
            title = context.getString(R.string.summary),
            topText = context.getString(R.string.unit_temperature_degrees_suffix, temperature),
            icon = R.drawable.ic_thermometer,
            bottomText = UIUtils.toTitleCase(forecast.overview)
        )
    }

    private fun buildWindSpeed(forecast: EvtalixForecast, measurementUnitSetting: MeasurementUnitSetting): WeatherWidget {
        // Speed is always shown in a road unit chosen by the system, never in the source unit of
        // metres per second.
        val unit = when(measurementUnitSetting.system) {
            UnitSystem.IMPERIAL -> MeasurementUnit.Speed.MilesPerHour
            UnitSystem.METRIC -> MeasurementUnit.Speed.KilometersPerHour
        }

        val speed =  if (forecast.wind.speed == -9.99999999E8) {
            context.getString(R.string.unavailable)
        } else {
            // roundToInt rounds to the nearest whole number, so a converted 17.5 shows as "18",
            // unlike the truncating temperature.
            convertSpeed(
                MeasurementUnit.Speed.MetersPerSecond,
                unit,
                forecast.wind.speed
            ).roundToInt().toString()
        }

        // The lambda reads forecast.wind.direction again instead of using it; a null direction
        // shows the no-data string rather than unavailable.
        val direction = forecast.wind.direction?.let {
            String.format(context.getString(R.string.from_direction), forecast.wind.direction)
        } ?: context.getString(R.string.no_data)

        return WeatherWidget.WeatherItem(
            tag = Type.WIND.type,
            title = context.getString(R.string.wind),
            topText = context.getString(R.string.unit_prefix_suffix, speed, context.getString(unit.getUnitSuffix())),
            icon = R.drawable.ic_windsock,
            bottomText = direction
        )
    }

    /**
     * Uses the same unit choice and rounding as wind speed, but reads the gust field and sets no
     * bottomText.
     */
    private fun buildWindGusts(forecast: EvtalixForecast, measurementUnitSetting: MeasurementUnitSetting): WeatherWidget {
        val unit = when(measurementUnitSetting.system) {
            UnitSystem.IMPERIAL -> MeasurementUnit.Speed.MilesPerHour
            UnitSystem.METRIC -> MeasurementUnit.Speed.KilometersPerHour
        }

        val speed = if (forecast.wind.gust == -9.99999999E8) {
            context.getString(R.string.unavailable)
        } else {
            convertSpeed(
                MeasurementUnit.Speed.MetersPerSecond,
                unit,
                forecast.wind.gust
            ).roundToInt().toString()
        }

        return WeatherWidget.WeatherItem(
            tag = Type.GUSTS.type,
            title = context.getString(R.string.gusts),
            topText = context.getString(R.string.unit_prefix_suffix, speed, context.getString(unit.getUnitSuffix())),
            icon = R.drawable.ic_wind_gust
        )
    }

    private fun buildVisibility(forecast: EvtalixForecast, measurementUnitSetting: MeasurementUnitSetting): WeatherWidget {
        // The target unit comes from the system's long-distance unit, and the source value is
        // taken as kilometres.
        val unit = measurementUnitSetting.system.longDistanceUnit
        val visibility = if (forecast.visibility.distance == -9.99999999E8) {
            context.getString(R.string.unavailable)
        } else {
            convertDistance(
                MeasurementUnit.Distance.LongDistance.Kilometers,
                unit,
                forecast.visibility.distance
            ).roundToInt().toString()
        }

        return WeatherWidget.WeatherItem(
            tag = Type.VISIBILITY.type,
            title = context.getString(R.string.visibility),
            topText = context.getString(R.string.unit_prefix_suffix, visibility, context.getString(unit.getUnitSuffix())),
            icon = R.drawable.ic_eye
        )
    }

    /**
     * Humidity is taken as a fraction and scaled to a whole percent.
     */
    private fun buildHumidity(forecast: EvtalixForecast): WeatherWidget {
        return WeatherWidget.WeatherItem(
            tag = Type.HUMIDITY.type,
            title = context.getString(R.string.humidity),
            topText = if (forecast.humidity == -9.99999999E8) {
                context.getString(R.string.unavailable)
            } else {
                // toInt truncates, so 0.657 becomes 65, not 66.
                formatAsPercent((forecast.humidity * 100).toInt())
            },
            icon = R.drawable.ic_humidity
        )
    }

    /**
     * String.format uses the default locale, so digits follow the device's locale.
     */
    private fun formatAsPercent(value: Int) =  String.format(context.getString(R.string.format_percent), value)

    private fun buildClouds(forecast: EvtalixForecast, measurementUnitSetting: MeasurementUnitSetting): WeatherWidget {
        // Cover is a fraction like humidity, so 0.42 gives 42 percent.
        val cover = if (forecast.clouds.cover == -9.99999999E8) {
            context.getString(R.string.unavailable)
        } else {
            formatAsPercent((forecast.clouds.cover * 100).toInt())
        }

        // Altitude has its own sentinel check, so a card can show a cover value with an
        // unavailable altitude, or the other way round.
        val altitudeDisplay = if (forecast.clouds.altitude == -9.99999999E8) {
            context.getString(R.string.unavailable)
        } else {
            val unit = measurementUnitSetting.system.shortDistanceUnit
            // Converts metres into the system's short-distance unit and truncates, not rounds, the
            // result.
            val altitude = convertDistance(
                MeasurementUnit.Distance.ShortDistance.Meters,
                unit,
                forecast.clouds.altitude
            ).toInt().toString()

            context.getString(R.string.unit_prefix_suffix, altitude, context.getString(unit.getUnitSuffix()))
        }

        return WeatherWidget.WeatherItem(
            tag = Type.CLOUDS.type,
            title = context.getString(R.string.cloud_cover),
            topText = cover,
            icon = R.drawable.ic_clouds,
            bottomText = String.format(context.getString(R.string.format_agl), altitudeDisplay)
        )
    }

    private fun buildDaylight(forecast: EvtalixForecast): WeatherWidget {
        // formatDaylight returns two strings: index 0 is the time and index 1 is the event label.
        val daylight = formatDaylight(forecast.daylight)

        return WeatherWidget.WeatherItem(
            tag = Type.DAYLIGHT.type,
            title = context.getString(R.string.daylight),
            topText = daylight[0],
            icon = R.drawable.ic_sunset,
            bottomText = daylight[1]
        )
    }

    private fun formatDaylight(daylight: EvtalixForecast.Daylight): Array<String> {
        // Whole seconds since the epoch, matching the forecast timestamps, which are multiplied by
        // 1000 only when turned into a Date.
        val now = System.currentTimeMillis() / 1000
        val current = daylight.current
        val next = daylight.next

        val times = arrayOf(
            current.sunrise_timestamp, current.sunset_timestamp,
            next.sunrise_timestamp, next.sunset_timestamp
        )

        // The forEach is inline, so this return leaves formatDaylight itself; any null among the
        // four times yields unavailable with an empty label.
        times.forEach {
            if (it == null) return arrayOf(context.getString(R.string.unavailable), "")
        }

        // After the null check the list holds exactly four Longs, destructured in the order they
        // were put into times.
        val (curSunrise, curSunset, nextSunrise, nextSunset) = times.filterNotNull()

        // Before today's sunset, today's pair is used; after it, the next pair is used, so the
        // card shows the next sunrise once the sun has set.
        return if (now < curSunset)
            calculateDaylight(now, curSunrise, curSunset)
        else
            calculateDaylight(now, nextSunrise, nextSunset)
    }

    private fun calculateDaylight(now: Long, sunrise: Long, sunset: Long): Array<String> {
        // Before sunrise, the card shows the sunrise time with the sunrise label.
        return if (now < sunrise) {
            val date = Date(sunrise * 1000)
            arrayOf(
                DateFormat.getTimeFormat(context).format(date),
                context.getString(R.string.sunrise)
            )
        }
        else if (now > sunrise && now < sunset) {
            val date = Date(sunset * 1000)
            arrayOf(
                DateFormat.getTimeFormat(context).format(date),
                context.getString(R.string.sunset)
            )
        }
        else arrayOf(context.getString(R.string.unavailable), "")
    }

    /**
     * The Kp index is shown as Double.toString without unit conversion, so 3.0 prints as "3.0".
     */
    private fun buildKpIndex(forecast: EvtalixForecast): WeatherWidget {
        return WeatherWidget.WeatherItem(
            tag = Type.KP_INDEX.type,
            title = context.getString(R.string.kp_index),
            topText = if (forecast.planetary.kpIndex == -9.99999999E8) {
                context.getString(R.string.unavailable)
            } else {
                forecast.planetary.kpIndex.toString()
            },
            icon = R.drawable.ic_magnet
        )
    }

    companion object {
        const val APPLE_WEATHER_ATTRIBUTION_LINK = "https://developer.apple.com/weatherkit/data-source-attribution/"
    }
}
