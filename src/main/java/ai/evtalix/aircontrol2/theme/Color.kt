/*
 * Holds the app's fixed palette as top-level Compose colors: one light and one dark Material 3
 * role set, plus named accent, gray and background colors that screens use directly. Two
 * composables build component color sets. switchColors reads LocalIsDarkTheme and swaps in color
 * resources for the unchecked and disabled switch states, picking the set that matches the mode.
 * radioButtonColors hands back the library defaults unchanged. Both read composition locals, so
 * they can only be called during composition.
 */
package ai.evtalix.aircontrol2.theme

import ai.evtalix.aircontrol2.R
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * Each Color takes a 32-bit ARGB Long, so the leading FF means fully opaque. The light and dark
 * sets match role for role by name, so keep them paired when adding a role so both modes cover the
 * same roles.
 */
val md_theme_light_primary = Color(0xFF2F80ED)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFD7E3FF)
val md_theme_light_onPrimaryContainer = Color(0xFF001B3F)
val md_theme_light_secondary = Color(0xFF2B5EA7)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFE7F3FF)
val md_theme_light_onSecondaryContainer = Color(0xFF131C2B)
val md_theme_light_tertiary = Color(0xFF016D36)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFF9BF6B0)
val md_theme_light_onTertiaryContainer = Color(0xFF00210C)
val md_theme_light_error = Color(0xFFEB5757)
val md_theme_light_errorContainer = Color(0xFFFFDAD7)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410005)
val md_theme_light_background = Color(0xFFFDFBFF)
val md_theme_light_onBackground = Color(0xFF1A1B1F)
val md_theme_light_surface = Color(0xFFFDFBFF)
val md_theme_light_onSurface = Color(0xFF1A1B1F)
val md_theme_light_surfaceVariant = Color(0xFFF3F6FC)
val md_theme_light_onSurfaceVariant = Color(0xFF44474E)
val md_theme_light_outline = Color(0xFF74777F)
val md_theme_light_inverseOnSurface = Color(0xFFF2F0F4)
val md_theme_light_inverseSurface = Color(0xFF2F3033)
val md_theme_light_inversePrimary = Color(0xFFABC7FF)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF005CBA)

/**
 * Several dark roles reuse light values in swapped positions. For example, light primaryContainer
 * 0xFFD7E3FF appears here as onPrimaryContainer, and light surfaceTint 0xFF005CBA becomes
 * inversePrimary.
 */
val md_theme_dark_primary = Color(0xFFABC7FF)
val md_theme_dark_onPrimary = Color(0xFF002F65)
val md_theme_dark_primaryContainer = Color(0xFF00458E)
val md_theme_dark_onPrimaryContainer = Color(0xFFD7E3FF)
val md_theme_dark_secondary = Color(0xFFAAC7FF)
val md_theme_dark_onSecondary = Color(0xFF002F65)
val md_theme_dark_secondaryContainer = Color(0xFF00458E)
val md_theme_dark_onSecondaryContainer = Color(0xFFD7E3FF)
val md_theme_dark_tertiary = Color(0xFF80DA96)
val md_theme_dark_onTertiary = Color(0xFF003919)
val md_theme_dark_tertiaryContainer = Color(0xFF005227)
val md_theme_dark_onTertiaryContainer = Color(0xFF9BF6B0)
val md_theme_dark_error = Color(0xFFFFB3AF)
val md_theme_dark_errorContainer = Color(0xFF8E101C)
val md_theme_dark_onError = Color(0xFF68000E)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color(0xFF1A1B1F)
val md_theme_dark_onBackground = Color(0xFFE3E2E6)
val md_theme_dark_surface = Color(0xFF1A1B1F)
val md_theme_dark_onSurface = Color(0xFFE3E2E6)
val md_theme_dark_surfaceVariant = Color(0xFF44474E)
val md_theme_dark_onSurfaceVariant = Color(0xFFC4C6D0)
val md_theme_dark_outline = Color(0xFF8E9099)
val md_theme_dark_inverseOnSurface = Color(0xFF1A1B1F)
val md_theme_dark_inverseSurface = Color(0xFFE3E2E6)
val md_theme_dark_inversePrimary = Color(0xFF005CBA)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFABC7FF)

val TextDefault = Color(0xFF050C1E)

/**
 * These standalone colors are outside both role sets, so they stay the same in dark mode, unlike
 * the switch colors below.
 */
val Black800 = Color(0xFF2A3142)
val Black900 = Color(0xFF00081C)

/**
 * Blue800 and ConfirmationBlue hold the same value as md_theme_light_primary, but each is a
 * separate constant, so changing one leaves the others as they are.
 */
val Blue800 = Color(0xFF2F80ED)
val Blue400 = Color(0xFF73AFFF)

val ConfirmationBlue = Color(0xFF2F80ED)
val White = Color(0xFFFFFFFF)

/**
 * red300 has the same value as md_theme_light_error, and Gray below matches
 * md_theme_light_outline.
 */
val red300 = Color(0xFFEB5757)
val Red600 = Color(0xFFEA6D7E)
val Red900 = Color(0xFFFFD6D6)

val green300 = Color(0xFF27AE60)

val Yellow300 = Color(0xFFF2C94C)

val Gray = Color(0xFF74777F)
/**
 * The alpha byte is 00, so this draws nothing even though its RGB part is white.
 */
val Transparent = Color(0x00ffffff)
val DarkGrayText = Color(0xFFB0B0B0)
val GrayText = Color(0xFFF2F2F2)
val GrayButton = Color(0xFFBDBDBD)
val GrayButtonText = Color(0xFF828282)

/**
 * BlackBack and connectAircraftBackground share 0xFF333333, and LoginButtonEnabled repeats
 * Black800, so each must be edited on its own.
 */
val BlackBack = Color(0xFF333333)
val GrayBorder = Color(0xFF8E9AAF)

val WhiteTextBack = Color(0xFFF0F4FF)
val BlueTextBack = Color(0xFFD0DDFF)

val connectAircraftBackground = Color(0xFF333333)

val DefaultTagColor = Color(0xFFD8D8D8)

val KhBlack = Color(0xFF040D20)
val linkBlue = Color(0xFF2195F1)
val evtalixRed = Color(0xFFF46262)

val LoginButtonEnabled = Color(0xFF2A3142)
val LoginButtonDisabled = Color(0xFFCACBD0)

val WeatherItemBackground = Color(0xFFF0EDED)

val iconGray = Color(0xFF616161)
/**
 * Returns switch colors for the current mode. It starts from SwitchDefaults and replaces only the
 * unchecked and disabled slots, so the checked thumb and track still come from the current
 * MaterialTheme color scheme.
 */
@Composable
fun switchColors(): SwitchColors {
    // The flag comes from a composition local, so the result follows whatever value the enclosing
    // composition supplies, and callers recompose when it changes.
    val isDarkTheme = LocalIsDarkTheme.current
    if (isDarkTheme) {
        // colorResource resolves each id against the current resources, which lets the _dark
        // entries vary by configuration without code changes.
        return SwitchDefaults.colors().copy(
            uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb_dark),
            uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track_dark),
            uncheckedBorderColor = colorResource(id = R.color.switch_unchecked_border_dark),
            disabledCheckedThumbColor = colorResource(id = R.color.switch_checked_disabled_thumb_dark),
            disabledCheckedTrackColor = colorResource(id = R.color.switch_checked_disabled_track_dark),
            disabledUncheckedThumbColor = colorResource(id = R.color.switch_unchecked_disabled_thumb_dark),
            disabledUncheckedTrackColor = colorResource(id = R.color.switch_unchecked_disabled_track_dark),
        )
    } else {
        // This branch overrides the same seven slots with the _light resources, so any new
        // override must go into both branches or the two modes will differ.
        return SwitchDefaults.colors().copy(
            uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb_light),
            uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track_light),
            uncheckedBorderColor = colorResource(id = R.color.switch_unchecked_border_light),
            disabledCheckedThumbColor = colorResource(id = R.color.switch_checked_disabled_thumb_light),
            disabledCheckedTrackColor = colorResource(id = R.color.switch_checked_disabled_track_light),
            disabledUncheckedThumbColor = colorResource(id = R.color.switch_unchecked_disabled_thumb_light),
            disabledUncheckedTrackColor = colorResource(id = R.color.switch_unchecked_disabled_track_light),
        )
    }
}

/**
 * Returns the defaults unchanged. They come from the current MaterialTheme color scheme, so radio
 * buttons follow the light or dark roles without per-mode overrides.
 */
@Composable
fun radioButtonColors(): RadioButtonColors {
    return RadioButtonDefaults.colors()
}
