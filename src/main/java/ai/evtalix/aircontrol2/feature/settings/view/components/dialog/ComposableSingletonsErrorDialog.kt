/*
 * Supplies an OK text label with a RowScope receiver and a filled error icon, each kept as one
 * stored lambda. The label capitalizes its resource text for the current locale and uses the
 * textButtonEnabled colour.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

/** Shared composable lambdas used by the error dialog. */
object `ComposableSingletons$ErrorDialogKt` {

	internal val okLabel: @Composable RowScope.() -> Unit = {
		Text(
			text = stringResource(id = R.string.ok).capitalize(Locale.current),
			color = LocalAppColors.current.textButtonEnabled
		)
	}

	/**
	 * No tint is passed, so the icon draws in the surrounding content colour.
	 */
	internal val errorIcon: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Error,
			stringResource(id = R.string.error_icon)
		)
	}
}
