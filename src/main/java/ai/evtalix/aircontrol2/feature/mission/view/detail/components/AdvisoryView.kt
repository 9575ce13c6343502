/*
 * Renders a one-row header that shows an airspace advisory summary beside the current weather.
 * MissionAdvisoryHeader turns a mission's airspace and weather into state objects and passes them
 * to AdvisoryHeader, which places an AdvisoryGroup and a WeatherGroup side by side. Each group
 * switches on its sealed state: Loading draws shimmer placeholders, Success draws a colored count
 * badge with airport and class text or a temperature with a weather icon, and Error draws nothing.
 * The compact flag flows down from AdvisoryHeader and selects smaller text, badge sizes and spacer
 * heights. Zero-width dividers act as fixed-height spacers between items.
 */
package ai.evtalix.aircontrol2.feature.mission.view.detail.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixAdvisoryState
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherError
import ai.evtalix.aircontrol2.feature.map.model.EvtalixWeatherState
import ai.evtalix.aircontrol2.feature.map.model.UIEvtalixWeather
import ai.evtalix.aircontrol2.feature.map.model.UiEvtalixAdvisory
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.airspace.toEvtalixWeatherState
import ai.evtalix.aircontrol2.feature.mission.model.airspace.toUiEvtalixAdvisory
import ai.evtalix.aircontrol2.models.EvtalixColor
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixForecast
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.graphicFontFamily
import ai.evtalix.aircontrol2.ui.compose.FabulousShimmerView
import ai.evtalix.aircontrol2.util.ext.conditional
import ai.evtalix.aircontrol2.util.unit_conversions.Measurement
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.temperatureUnit
import ai.evtalix.aircontrol2.util.v1_utils.WeatherUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Adapts a mission to AdvisoryHeader and always requests the compact layout.
 */
@Composable
fun MissionAdvisoryHeader(
    modifier: Modifier = Modifier,
    mission: EvtalixMission,
    system: UnitSystem
) {
    val context = LocalContext.current

    // Keyed on mission.airspace, so the advisory is mapped again only when the airspace object
    // changes, not on every recomposition.
    val locationState by remember(mission.airspace) {
        mutableStateOf(
            mission.airspace?.let { it.toUiEvtalixAdvisory(context) }.let {
                if (it == null) EvtalixAdvisoryState.Error(EvtalixAdvisoryError.API_ERROR) else EvtalixAdvisoryState.Success(
                    it, listOf()
                )
            })
    }

    // Keyed on mission.weather, so the weather state is rebuilt only when that value changes.
    val weatherState by remember(mission.weather) {
        mutableStateOf(mission.weather.toEvtalixWeatherState())
    }

    AdvisoryHeader(modifier, locationState, weatherState, system, true)
}

/**
 * Lays out the advisory group followed by the weather group, and picks text style and spacer
 * height from compact.
 */
@Composable
fun AdvisoryHeader(
    modifier: Modifier = Modifier,
    advisoryState: EvtalixAdvisoryState,
    weatherState: EvtalixWeatherState,
    system: UnitSystem,
    compact: Boolean = false
) {
    val context = LocalContext.current

    // Compact mode uses the bodySmall-based style with 16dp spacers, while the full header uses
    // the text_size_20 dimension style with 24dp spacers.
    val contentTextStyle = if (compact) advisoryCompactTextStyle else advisoryHeaderTextStyle
    val verticalSpacing = if (compact) 16.dp else 24.dp
    val arrangement = if (compact) Arrangement.spacedBy(16.dp) else Arrangement.SpaceBetween

    // Setting the height to IntrinsicSize.Max sizes the row to its tallest child, so vertically
    // centered text, badges and spacers share one center line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When not compact, the advisory group takes weight 1 and fills the leftover width, which
        // pushes the weather group to the far end. In compact mode both groups wrap their content.
        AdvisoryGroup(
            Modifier.conditional(!compact) { weight(1f) },
            advisoryState,
            compact,
            verticalSpacing,
            contentTextStyle
        )

        // In compact mode an extra spacer item goes between the groups when the advisory has a
        // non-blank airport id or class. With spacedBy(16.dp), the zero-width item yields a gap of
        // 16 + 0 + 16 = 32dp.
        if(compact && advisoryState is EvtalixAdvisoryState.Success) {
            val airport = advisoryState.advisory.airportId
            val aClass = advisoryState.advisory.laancClass

            if (!airport.isNullOrBlank()) {
                VerticalDivider(visible = false, height = verticalSpacing)
            } else if (!aClass.isNullOrBlank()) {
                VerticalDivider(visible = false, height = verticalSpacing)
            }
        }

        WeatherGroup(
            weatherState = weatherState,
            system = system,
            compact = compact,
            dividerHeight = verticalSpacing,
            textStyle = contentTextStyle
        )
    }
}

/**
 * Chooses the advisory content for the current state inside its own centered row, spaced 16dp
 * apart.
 */
@Composable
fun AdvisoryGroup(
    modifier: Modifier = Modifier,
    advisoryState: EvtalixAdvisoryState,
    compact: Boolean,
    dividerHeight: Dp,
    textStyle: TextStyle
) {
    Row(
        modifier
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when must cover every EvtalixAdvisoryState subtype. A new subtype needs a branch
        // here.
        when (advisoryState) {
            EvtalixAdvisoryState.Loading -> {
                AdvisoryLoadingGroup(dividerHeight)
            }

            is EvtalixAdvisoryState.Success -> {
                AdvisorySuccessGroup(
                    advisory = advisoryState.advisory,
                    compact = compact,
                    dividerHeight = dividerHeight,
                    textStyle = textStyle
                )
            }

            is EvtalixAdvisoryState.Error -> {
                // Nothing is shown on error
            }
        }
    }
}

/**
 * Mirrors AdvisoryGroup for the weather state, using the same 16dp spacing and centering.
 */
@Composable
fun WeatherGroup(
    modifier: Modifier = Modifier,
    weatherState: EvtalixWeatherState,
    system: UnitSystem,
    compact: Boolean,
    dividerHeight: Dp,
    textStyle: TextStyle
) {
    Row(
        modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (weatherState) {
            EvtalixWeatherState.Loading -> {
                WeatherLoadingGroup(dividerHeight)
            }

            is EvtalixWeatherState.Success -> {
                WeatherSuccessGroup(
                    weather = weatherState.weather,
                    system = system,
                    compact = compact,
                    dividerHeight = dividerHeight,
                    textStyle = textStyle
                )
            }

            is EvtalixWeatherState.Error -> {
                // Nothing is shown on error
            }
        }
    }
}

/**
 * Two placeholders hold the slots of the temperature text and the weather icon until data arrives.
 */
@Composable
fun WeatherLoadingGroup(dividerHeight: Dp) {
    AdvisoryContentShimmer()
    VerticalDivider(visible = false, height = dividerHeight)
    AdvisoryContentShimmer()
}

/**
 * Shows the temperature, and the weather icon when one maps from the forecast code.
 */
@Composable
fun WeatherSuccessGroup(
    weather: UIEvtalixWeather,
    system: UnitSystem,
    compact: Boolean,
    textStyle: TextStyle,
    dividerHeight: Dp
) {
    val context = LocalContext.current
    // The forecast temperature is treated as Celsius and converted to the unit of the chosen
    // system with zero decimals. For example, the previews' 21.0 becomes 69.8 °F before it is
    // formatted for imperial. The result is remembered on both weather and system, so switching
    // units recomputes it.
    val temperatureText by remember(weather, system) {
        mutableStateOf(
            Measurement(
                MeasurementUnit.Temperature.Celsius,
                weather.forecast.temperature.actual
            ).getDisplayValue(context, system.temperatureUnit, precision = 0)
        )
    }
    // Maps the forecast icon code to a drawable id. The result is only recomputed when the code
    // changes.
    val iconResId by remember(weather.forecast.icon) {
        mutableStateOf(
            WeatherUtils.getWeatherIconResID(weather.forecast.icon)
        )
    }

    AdvisoryText(text = temperatureText, style = textStyle)
    // A null icon id skips both the spacer and the icon, so only the temperature shows.
    iconResId?.let {
        VerticalDivider(visible = false, height = dividerHeight)
        AdvisoryIcon(size = if (compact) 20.dp else 24.dp, iconRes = it)
    }
}

/**
 * Placeholders for the badge and the two text slots, with spacers between them, so the loading
 * layout roughly matches the success layout. The first placeholder takes the same 36, 56 and 4 dp
 * values as the non-compact badge.
 */
@Composable
fun AdvisoryLoadingGroup(dividerHeight: Dp) {
    FabulousShimmerView(
        Modifier,
        36.dp,
        56.dp,
        4.dp
    )
    VerticalDivider(visible = false, height = dividerHeight)
    AdvisoryContentShimmer()
    VerticalDivider(visible = false, height = dividerHeight)
    AdvisoryContentShimmer()
}

/**
 * Shows the count badge, then the airport id and class text. Either text may be null and is then
 * left out.
 */
@Composable
fun AdvisorySuccessGroup(
    advisory: UiEvtalixAdvisory,
    compact: Boolean,
    textStyle: TextStyle,
    dividerHeight: Dp
) {
    val advisoryContainerCornerRadius = 4.dp
    // The compact badge is 30 by 50 dp and the full badge 36 by 56 dp. Both use a 4dp corner
    // radius.
    val advisoryContainerHeight = if (compact) 30.dp else 36.dp
    val advisoryContainerWidth = if (compact) 50.dp else 56.dp

    LinearAdvisoryButton(
        advisory = advisory,
        cornerRadius = advisoryContainerCornerRadius,
        height = advisoryContainerHeight,
        width = advisoryContainerWidth,
        fontSize = if (compact) 16.sp else 20.sp
    )
    AdvisoryText(
        text = advisory.airportId,
        style = textStyle
    )

    // The spacer is only added when both texts are present, so a lone airport id or class gets no
    // trailing gap.
    if (advisory.airportId != null && advisory.laancClass != null) {
        VerticalDivider(visible = false, height = dividerHeight)
    }

    AdvisoryText(
        text = advisory.laancClass,
        style = textStyle
    )
}

/**
 * A small placeholder used for each text or icon slot while data loads.
 */
@Composable
fun AdvisoryContentShimmer() {
    FabulousShimmerView(
        Modifier,
        10.dp,
        45.dp,
        4.dp
    )
}

/**
 * With visible false the width is 0dp, so the divider only adds height and takes part in its
 * parent's spacedBy gaps. The line color is onSurface at 60% alpha.
 */
@Composable
fun VerticalDivider(
    visible: Boolean = true,
    height: Dp
) {
    Divider(
        modifier = Modifier
            .height(height)
            .width(if (visible) 1.dp else 0.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(.6f)
    )
}

/**
 * Draws a rounded box filled with the advisory color, holding a warning icon and the advisory
 * count.
 */
@Composable
fun LinearAdvisoryButton(
    modifier: Modifier = Modifier,
    advisory: UiEvtalixAdvisory,
    cornerRadius: Dp,
    height: Dp = 36.dp,
    width: Dp = 56.dp,
    fontSize: TextUnit = 20.sp
) {
    // The rgb list is read by index as red, green and blue integers in the 0–255 range. A missing
    // color or a missing rgb list leaves each channel at 0, which gives a black background.
    val color = advisory.color?.rgb
    // Only a color named exactly "yellow" gets black content. Every other color, including a
    // missing one, gets white.
    val textColor = if(advisory.color?.name == "yellow") R.color.kh_black else R.color.white

    Box(
        modifier
            .height(height)
            .width(width)
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                Color(
                    red = color?.get(0) ?: 0,
                    green = color?.get(1) ?: 0,
                    blue = color?.get(2) ?: 0,
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the count share textColor, so they stay readable on the same
            // background.
            Icon(
                imageVector = Icons.Default.WarningAmber,
                modifier = Modifier
                    .size(20.dp)
                    .padding(2.dp),
                contentDescription = stringResource(R.string.warning_icon),
                tint = colorResource(id = textColor)
            )
            Text(
                modifier = Modifier.padding(2.dp),
                text = advisory.count.toString(),
                color = colorResource(id = textColor),
                style = TextStyle(
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = graphicFontFamily
                )
            )
        }
    }
}

/**
 * Emits nothing for null text, so callers can pass optional advisory fields directly.
 */
@Composable
fun AdvisoryText(
    modifier: Modifier = Modifier,
    text: String?,
    style: TextStyle
) {
    text?.let {
        Text(
            text = it,
            modifier = modifier,
            style = style
        )
    }
}

/**
 * Emits nothing for a null resource id and tints the icon with onSurface to match the theme.
 */
@Composable
fun AdvisoryIcon(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    iconRes: Int?
) {
    iconRes?.let {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(R.string.advisory_icon),
            modifier = modifier.size(size),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Advisory in error with weather loaded: only the temperature and icon appear, with the weather
 * group at the far end.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun AdvisoryHeaderWeatherPreview() {
    EvtalixTheme {
        AdvisoryHeader(
            advisoryState = EvtalixAdvisoryState.Error(EvtalixAdvisoryError.API_ERROR),
            weatherState = EvtalixWeatherState.Success(
                UIEvtalixWeather(
                    forecast = EvtalixForecast(
                        icon = "800",
                        overview = null,
                        daylight = EvtalixForecast.Daylight(
                            current = EvtalixForecast.Daylight.Day(null, null),
                            next = EvtalixForecast.Daylight.Day(null, null)
                        ),
                        temperature = EvtalixForecast.Temperature(actual = 21.0),
                        wind = EvtalixForecast.Wind(),
                        visibility = EvtalixForecast.Visibility(),
                        clouds = EvtalixForecast.Clouds(),
                        planetary = EvtalixForecast.Planetary(),
                        weatherProviders = emptyList()
                    )
                )
            ),
            system = UnitSystem.IMPERIAL,
            compact = false
        )
    }
}


/**
 * Both states loading, showing the full set of shimmer placeholders.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun AdvisoryHeaderLoadingPreview() {
    EvtalixTheme {
        AdvisoryHeader(
            advisoryState = EvtalixAdvisoryState.Loading,
            weatherState = EvtalixWeatherState.Loading,
            system = UnitSystem.IMPERIAL,
            compact = false
        )
    }
}

/**
 * Non-compact layout with a white badge, airport, class and weather all present.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun AdvisoryHeaderFullPreview() {
    EvtalixTheme {
        AdvisoryHeader(
            advisoryState = EvtalixAdvisoryState.Success(
                UiEvtalixAdvisory(
                    count = 2,
                    color = EvtalixColor("white", "#FFFFFF", listOf(255, 255, 255)),
                    airportId = "KHWD",
                    laancClass = "Class C"
                ), listOf()
            ),
            weatherState = EvtalixWeatherState.Success(
            UIEvtalixWeather(
            forecast = EvtalixForecast(
                icon = "800",
                overview = null,
                daylight = EvtalixForecast.Daylight(
                    current = EvtalixForecast.Daylight.Day(null, null),
                    next = EvtalixForecast.Daylight.Day(null, null)
                ),
                temperature = EvtalixForecast.Temperature(actual = 21.0),
                wind = EvtalixForecast.Wind(),
                visibility = EvtalixForecast.Visibility(),
                clouds = EvtalixForecast.Clouds(),
                planetary = EvtalixForecast.Planetary(),
                weatherProviders = emptyList()
            )
            )
            ),
            system = UnitSystem.IMPERIAL,
            compact = false
        )
    }
}

/**
 * Same data as the full preview, rendered with compact sizes and the extra spacer between the
 * groups.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun AdvisoryHeaderCompactPreview() {
    EvtalixTheme {
        AdvisoryHeader(
            advisoryState = EvtalixAdvisoryState.Success(
                UiEvtalixAdvisory(
                    count = 2,
                    color = EvtalixColor("white", "#FFFFFF", listOf(255, 255, 255)),
                    airportId = "KHWD",
                    laancClass = "Class C"
                ), listOf()
            ),
            weatherState = EvtalixWeatherState.Success(
                UIEvtalixWeather(
                forecast = EvtalixForecast(
                    icon = "800",
                    overview = null,
                    daylight = EvtalixForecast.Daylight(
                        current = EvtalixForecast.Daylight.Day(null, null),
                        next = EvtalixForecast.Daylight.Day(null, null)
                    ),
                    temperature = EvtalixForecast.Temperature(actual = 21.0),
                    wind = EvtalixForecast.Wind(),
                    visibility = EvtalixForecast.Visibility(),
                    clouds = EvtalixForecast.Clouds(),
                    planetary = EvtalixForecast.Planetary(),
                    weatherProviders = emptyList()
                )
                )
            ),
            system = UnitSystem.IMPERIAL,
            compact = true
        )
    }
}

/**
 * Both states in error, which leaves the header row empty.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun AdvisoryHeaderNullPreview() {
    EvtalixTheme {
        AdvisoryHeader(
            advisoryState = EvtalixAdvisoryState.Error(EvtalixAdvisoryError.API_ERROR),
            weatherState = EvtalixWeatherState.Error(EvtalixWeatherError.API_ERROR),
            system = UnitSystem.IMPERIAL,
            compact = false
        )
    }
}

/**
 * The dimension's numeric value is reused as an sp size, so the header text follows the user's
 * font scale. The color comes from the ambient LocalTextStyle.
 */
private val advisoryHeaderTextStyle @Composable get() = TextStyle(
    color = LocalTextStyle.current.color,
    fontSize = dimensionResource(id = R.dimen.text_size_20).value.sp,
    fontFamily = graphicFontFamily
)

/**
 * Compact text starts from the theme's bodySmall and keeps the ambient text color and the graphic
 * font family.
 */
@Suppress("PreviewFontScaleMustBeGreaterThanOne")
private val advisoryCompactTextStyle @Composable get() = MaterialTheme.typography.bodySmall.copy(
    color = LocalTextStyle.current.color,
    fontFamily = graphicFontFamily
)
