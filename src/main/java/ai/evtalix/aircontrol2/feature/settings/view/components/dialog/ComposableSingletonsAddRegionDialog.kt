/*
 * Holds six stored composable lambdas: three icon buttons (location, check, cancel) and three text
 * labels with a RowScope receiver, so the labels can fill row-based content slots. Each lambda is
 * created once as an object property, so every caller gets the same instance. The buttons read
 * LocalAppColors.current at composition time, so theme changes show up on recomposition.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

/** Shared composable lambdas used by the add-region dialog. */
object `ComposableSingletons$AddRegionDialogKt` {

    /**
     * Outlined icon-button defaults are copied with only the container and content colours
     * replaced. contentColorFor returns the MaterialTheme on-colour that matches the container, or
     * LocalContentColor when the container is not a scheme colour.
     */
    internal val lambda_1: @Composable () -> Unit = {
        IconButton(
            onClick = {
            },
            enabled = true,
            colors = IconButtonDefaults.outlinedIconButtonColors().copy(
                containerColor = LocalAppColors.current.iconButtonEnabled,
                contentColor = contentColorFor(LocalAppColors.current.iconButtonEnabled)
            )
        ) {
            // The content description comes from a string resource, so screen readers announce the
            // localized text.
            Icon(
                imageVector = Icons.Default.MyLocation,
                contentDescription = stringResource(id = R.string.current_location_button_description),
            )
        }
    }

    /**
     * capitalize(Locale.current) upper-cases only the first character, using the device locale;
     * for example, "ok" becomes "Ok".
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ai.evtalix.aircontrol2.R.string.ok).capitalize(Locale.current),
            color = LocalAppColors.current.textButtonEnabled,
        )
    }

    /**
     * This text is a literal, so it is not localized or capitalized, and it has no explicit
     * colour, so it takes the surrounding content colour.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
	        text = "Retry"
        )
    }

    /**
     * Follows the same pattern as the OK label: resource text, capitalized for the current locale
     * and tinted with textButtonEnabled.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ai.evtalix.aircontrol2.R.string.cancel).capitalize(Locale.current),
            color = LocalAppColors.current.textButtonEnabled,
        )
    }

    /**
     * Uses the same button styling as the location button; only the icon and its description
     * differ.
     */
    internal val lambda_5: @Composable () -> Unit = {
        IconButton(
            onClick = {
            },
            enabled = true,
            colors = IconButtonDefaults.outlinedIconButtonColors().copy(
                containerColor = LocalAppColors.current.iconButtonEnabled,
                contentColor = contentColorFor(LocalAppColors.current.iconButtonEnabled)
            )
        ) {
            // Reuses the OK string as the description, without capitalizing it.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(ai.evtalix.aircontrol2.R.string.ok),
            )
        }
    }

    /**
     * Third copy of the shared button styling, here showing the cancel icon.
     */
    internal val lambda_6: @Composable () -> Unit = {
        IconButton(
            onClick = {
            },
            enabled = true,
            colors = IconButtonDefaults.outlinedIconButtonColors().copy(
                containerColor = LocalAppColors.current.iconButtonEnabled,
                contentColor = contentColorFor(LocalAppColors.current.iconButtonEnabled)
            )
        ) {
	        Icon(
		        imageVector = Icons.Default.Cancel,
		        contentDescription = stringResource(id = R.string.cancel),
	        )
        }
    }
}
