/*
 * Provides two RowScope text labels, delete and cancel, and a filled delete icon, each stored once
 * as an object property. Both labels capitalize their string resource for the current locale and
 * take textButtonEnabled as their colour.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

/** Shared composable lambdas used by the delete dialog. */
object `ComposableSingletons$DeleteDialogKt` {

	internal val deleteLabel: @Composable RowScope.() -> Unit = {
		Text(
			text = stringResource(id = R.string.delete).capitalize(Locale.current),
			color = LocalAppColors.current.textButtonEnabled
		)
	}

	internal val cancelLabel: @Composable RowScope.() -> Unit = {
		Text(
			text = stringResource(id = R.string.cancel).capitalize(Locale.current),
			color = LocalAppColors.current.textButtonEnabled
		)
	}

	/**
	 * The arguments are positional: the vector image first, then its localized content
	 * description.
	 */
	internal val deleteIcon: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Delete,
			stringResource(id = R.string.delete_icon)
		)
	}
}
