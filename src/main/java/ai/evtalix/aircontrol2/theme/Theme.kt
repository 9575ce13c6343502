/*
 * Builds the app's Compose theme: a Graphik type scale, Material 3 light and dark color schemes
 * read from color resources, a few standalone text styles, and two composition locals.
 * EvtalixTheme uses one boolean to choose the light or dark color scheme and the matching extra
 * app colors. It provides that boolean and those colors through the locals, sets a default text
 * color, and then wraps the content in MaterialTheme with AppTypography. Anything that reads
 * LocalIsDarkTheme has to be composed inside EvtalixTheme.
 */
package ai.evtalix.aircontrol2.theme

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Only Normal, Medium and SemiBold faces are registered, and only Normal has an italic. A style
 * that asks for another weight, or for an italic Medium, gets the closest registered face from
 * Compose's font matching rather than a dedicated file.
 */
val graphicFontFamily = FontFamily(
        Font(R.font.graphik_regular,weight = FontWeight.Normal),
        Font(R.font.graphik_medium,weight = FontWeight.Medium),
        Font(R.font.graphik_semibold,weight = FontWeight.SemiBold),
        Font(R.font.graphik_regular_italic,weight = FontWeight.Normal,FontStyle.Italic),
    )

/**
 * Each role here replaces the Material default entirely, and every role sets only weight, size and
 * family. Line height and letter spacing are therefore left unspecified and are not inherited from
 * the stock Material scale. No role sets a color, so text color comes from the surrounding style.
 */
val AppTypography = Typography(
    displayLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 57.sp,
        fontFamily = graphicFontFamily
    ),
    displayMedium = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 45.sp,
        fontFamily = graphicFontFamily
    ),
    displaySmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 36.sp,
        fontFamily = graphicFontFamily
    ),
    headlineLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 32.sp,
        fontFamily = graphicFontFamily
    ),
    headlineMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 28.sp,
        fontFamily = graphicFontFamily
    ),
    headlineSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
        fontFamily = graphicFontFamily
    ),
    titleLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        fontFamily = graphicFontFamily
    ),
    titleMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        fontFamily = graphicFontFamily
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        fontFamily = graphicFontFamily
    ),
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = graphicFontFamily
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        fontFamily = graphicFontFamily
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        fontFamily = graphicFontFamily
    ),
    labelLarge = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        fontFamily = graphicFontFamily
    ),
    labelMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        fontFamily = graphicFontFamily
    ),
    labelSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        fontFamily = graphicFontFamily
    )
)


/**
 * There is no default, so reading this outside EvtalixTheme throws. Being static, a change in value
 * recomposes the whole subtree under the provider instead of tracking individual readers.
 */
val LocalIsDarkTheme: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { error("LocalIsDarkTheme not provided") }
/**
 * Unlike LocalIsDarkTheme, this falls back to a plain ExtraAppColors() when it is read outside
 * EvtalixTheme, so a missing provider fails silently.
 */
val LocalAppColors = staticCompositionLocalOf { ExtraAppColors() }

/**
 * The single Font is declared without a weight, so it is registered as Normal even though its file
 * is the medium face. A style using this family with no weight therefore renders medium.
 */
private val family = FontFamily(
    Font(
        R.font.graphik_medium
    )
)
/**
 * The color is fixed to white whatever the theme, and no size is set, so the size comes from
 * whatever style it is merged with.
 */
val loginErrorStyle = TextStyle(
    color = Color.White,
    textAlign = TextAlign.Center,
    fontFamily = family
)

/**
 * Color.Unspecified leaves the color to the caller. When this style is used in Text without a
 * color, the content color in scope is used.
 */
val workflowStepTitleTextStyle = TextStyle(
    color = Color.Unspecified,
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = graphicFontFamily
)
val workflowStepDescriptionTextStyle = TextStyle(
    color = Color.Unspecified,
    fontSize = 16.sp,
    fontFamily = graphicFontFamily
)

/**
 * Dark backgrounds get white and light ones get black, split at relative luminance 0.5. Worked
 * example: white (1.0) gives Black, but mid gray 0x808080 has a linearized luminance of about
 * 0.22, so it gives White.
 */
private fun contentColorOn(background: Color): Color =
    if (background.luminance() > 0.5f) Color.Black else Color.White

/**
 * colorResource reads the current Resources, so this can only run during composition. Roles not
 * passed here, such as the container colors, keep lightColorScheme's defaults. onTertiary is
 * computed from the tertiary resource instead of coming from its own resource, so it is always
 * black or white.
 */
@Composable
fun lightColors(): ColorScheme {
    return lightColorScheme(
        primary = colorResource(id = R.color.color_primary_light),
        onPrimary = colorResource(id = R.color.color_on_primary_light),
        inversePrimary = colorResource(id = R.color.color_primary_inverse_light),
        secondary = colorResource(id = R.color.color_secondary_light),
        onSecondary = colorResource(id = R.color.color_on_secondary_light),
        tertiary = colorResource(id = R.color.color_tertiary_light),
        onTertiary = contentColorOn(colorResource(id = R.color.color_tertiary_light)),
        background = colorResource(id = R.color.color_background_light),
        onBackground = colorResource(id = R.color.color_on_background_light),
        surface = colorResource(id = R.color.color_surface_light),
        onSurface = colorResource(id = R.color.color_on_surface_light),
        surfaceVariant = colorResource(id = R.color.color_surface_variant_light),
        onSurfaceVariant = colorResource(id = R.color.color_on_surface_variant_light),
        inverseSurface = colorResource(id = R.color.color_surface_inverse_light),
        inverseOnSurface = colorResource(id = R.color.color_on_surface_inverse_light),
        error = colorResource(id = R.color.color_error_light),
        onError = colorResource(id = R.color.color_on_error_light),
        outline = colorResource(id = R.color.color_outline_light),
        surfaceContainerHigh = colorResource(id = R.color.color_surface_container_high_light),
        surfaceContainerHighest = colorResource(id = R.color.color_surface_container_highest_light),
        surfaceContainerLow = colorResource(id = R.color.color_surface_container_low_light)
    )
}

/**
 * This mirrors lightColors with the dark resources. Unlisted roles keep darkColorScheme's
 * defaults, and onTertiary is derived from the dark tertiary color in the same way.
 */
@Composable
fun darkColors(): ColorScheme {
    return darkColorScheme(
        primary = colorResource(id = R.color.color_primary_dark),
        onPrimary = colorResource(id = R.color.color_on_primary_dark),
        inversePrimary = colorResource(id = R.color.color_primary_inverse_dark),
        secondary = colorResource(id = R.color.color_secondary_dark),
        onSecondary = colorResource(id = R.color.color_on_secondary_dark),
        tertiary = colorResource(id = R.color.color_tertiary_dark),
        onTertiary = contentColorOn(colorResource(id = R.color.color_tertiary_dark)),
        background = colorResource(id = R.color.color_background_dark),
        onBackground = colorResource(id = R.color.color_on_background_dark),
        surface = colorResource(id = R.color.color_surface_dark),
        onSurface = colorResource(id = R.color.color_on_surface_dark),
        surfaceVariant = colorResource(id = R.color.color_surface_variant_dark),
        onSurfaceVariant = colorResource(id = R.color.color_on_surface_variant_dark),
        inverseSurface = colorResource(id = R.color.color_surface_inverse_dark),
        inverseOnSurface = colorResource(id = R.color.color_on_surface_inverse_dark),
        error = colorResource(id = R.color.color_error_dark),
        onError = colorResource(id = R.color.color_on_error_dark),
        outline = colorResource(id = R.color.color_outline_dark),
        surfaceContainerHigh = colorResource(id = R.color.color_surface_container_high_dark),
        surfaceContainerHighest = colorResource(id = R.color.color_surface_container_highest_dark),
        surfaceContainerLow = colorResource(id = R.color.color_surface_container_low_dark)
    )
}

/**
 * Defaults to the system dark-mode setting, and callers can force either mode. Both the scheme and
 * the locals follow the same flag, so MaterialTheme colors and LocalAppColors always switch
 * together.
 */
@Composable
fun EvtalixTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if(darkTheme) darkColors() else lightColors()
    // The same flag selects the extra colors, so LocalAppColors matches the chosen color scheme.
    val appColors = if (darkTheme) darkExtraAppColors() else lightExtraAppColors()
    // Both locals are static, so a change of darkTheme recomposes everything under this provider.
    CompositionLocalProvider(
        LocalIsDarkTheme provides darkTheme,
        LocalAppColors provides appColors
    ) {
        // The resource holds the only text color set for the tree, because no AppTypography style
        // carries a color. MaterialTheme below merges its own default text style onto this one,
        // and this color survives that merge.
        ProvideTextStyle(TextStyle(color = colorResource(
            id = if(darkTheme) R.color.text_color_primary_dark
            else R.color.text_color_primary_light)))
        {
            // Content is handed straight to MaterialTheme, so it sees the provided locals, the
            // text style and the chosen scheme.
            MaterialTheme(
                colorScheme = colors,
                typography = AppTypography,
                content = content
            )
        }

    }
}
