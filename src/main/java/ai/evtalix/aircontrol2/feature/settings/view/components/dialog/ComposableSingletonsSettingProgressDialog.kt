/*
 * Holds two stored lambdas that render SettingProgressDialog with fixed arguments: a literal title
 * and a progress of 0.5f.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import androidx.compose.runtime.Composable

/** Shared composable lambdas used by the setting progress dialog previews. */
object `ComposableSingletons$SettingProgressDialogKt` {

	internal val settingProgressDialogFirstPreview: @Composable () -> Unit = {
		SettingProgressDialog(
			title = "Setting up Smartcam",
			progress = 0.5f
		)
	}

	/**
	 * Passes the same values as the first lambda, so both render the same way.
	 */
	internal val settingProgressDialogSecondPreview: @Composable () -> Unit = {
		SettingProgressDialog(
			title = "Setting up Smartcam",
			progress = 0.5f
		)
	}
}
