@file:JvmName("ExtraAppColorsKt")

package ai.evtalix.aircontrol2.theme

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * Provides a set of extra application-specific colors for the light theme.
 *
 * This function retrieves color resources defined within the application to populate an [ExtraAppColors] data class.
 *
 * @return An [ExtraAppColors] instance populated with light-theme color values.
 */
@Composable
fun lightExtraAppColors(): ExtraAppColors = ExtraAppColors(
    textColorInverse = colorResource(R.color.text_color_primary_dark),
    buttonBlackColor = colorResource(R.color.button_black_light),
    layerItemBackground = colorResource(R.color.layer_item_background_light),
    filterSelectedColor = colorResource(R.color.filter_selected_color_light),
    textButtonEnabled = colorResource(R.color.text_button_enabled_light),
    onTextButtonEnabled = colorResource(R.color.white),
    buttonTextDisabled = colorResource(R.color.button_text_disabled_light),
    buttonTextEnabled = colorResource(R.color.button_text_enabled_light),
    textColorDisabled = colorResource(R.color.text_color_disabled_light),
    buttonDisabled = colorResource(R.color.button_disabled_light),
    indicatorColor = colorResource(R.color.indicator_color_light),
    indicatorTrackColor = colorResource(R.color.indicator_track_color_light),
    missionPropertyColor = colorResource(R.color.mission_property_title_light),
)

/**
 * Provides a set of application-specific extra colors tailored for a dark theme.
 *
 * This function retrieves color resources defined for the dark theme
 * from the application's resources and wraps them into an [ExtraAppColors] instance.
 *
 * @return An [ExtraAppColors] object containing the dark theme color palette.
 */
@Composable
fun darkExtraAppColors(): ExtraAppColors = ExtraAppColors(
    textColorInverse = colorResource(R.color.text_color_primary_light),
    buttonBlackColor = colorResource(R.color.button_black_dark),
    layerItemBackground = colorResource(R.color.layer_item_background_dark),
    filterSelectedColor = colorResource(R.color.filter_selected_color_dark),
    textButtonEnabled = colorResource(R.color.text_button_enabled_dark),
    onTextButtonEnabled = colorResource(R.color.white),
    buttonTextDisabled = colorResource(R.color.button_text_disabled_dark),
    buttonTextEnabled = colorResource(R.color.button_text_enabled_dark),
    textColorDisabled = colorResource(R.color.text_color_disabled_dark),
    buttonDisabled = colorResource(R.color.button_disabled_dark),
    indicatorColor = colorResource(R.color.indicator_color_dark),
    indicatorTrackColor = colorResource(R.color.indicator_track_color_dark),
    missionPropertyColor = colorResource(R.color.mission_property_title_dark),
)
