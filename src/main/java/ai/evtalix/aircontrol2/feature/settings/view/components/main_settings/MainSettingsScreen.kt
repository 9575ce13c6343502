/*
 * Builds the main settings screen from a SettingsListener: it collects the listener's state, draws
 * a scrolling column of setting rows, and sends taps either to navigation callbacks or back into
 * the listener. One-shot events from the listener become toasts or navigation, and are then
 * cleared through onConsumeEvent. Turning background upload on while no auto-discovery directory
 * exists opens a dialog that launches a PersistableODC picker, and the picked URI goes to the
 * listener. A null result or dismissing the dialog turns upload off again. Each row is a thin
 * wrapper over HorizontalSetting or SwitchSetting, with a trailing chevron that shares the row's
 * click and enabled state.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.main_settings

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.utils.PersistableODC
import ai.evtalix.aircontrol2.feature.settings.model.SettingsViewEvent
import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.SettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.SelectAutoDiscoveryDialog
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.HorizontalSetting
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.SwitchSetting
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.util.ext.createToast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.palm.composestateevents.EventEffect

@Composable
fun MainSettingsScreen(
	settingsListener: SettingsListener,
	onNavigateBack: () -> Unit,
	onNavigateToUnits: () -> Unit,
	onNavigateToSmartcamSetup: () -> Unit,
	onNavigateToFlightSettings: () -> Unit,
	onNavigateToAutoDiscovery: () -> Unit,
	onNavigateToTheme: () -> Unit
) {
	val context = LocalContext.current

	// This flow needs an initial value, so the switch draws unchecked until the listener's first
	// emission arrives.
	val backgroundUploadChecked by settingsListener.backgroundUploadSetting.collectAsState(
		initial = false
	)
	// This is read as a plain property, not collected, so a change to it does not by itself cause
	// recomposition. It is compared with true below, so null and false both hide the upload rows.
	val backgroundUploadPermission = settingsListener.backgroundUploadPermission
	val isEnterprise by settingsListener.isEnterprise.collectAsState()
	val autoDiscoveryDirectoryCount by settingsListener.autoDiscoveryDirectoryCount.collectAsState()
	val showPickerDialog by settingsListener.showPickerDialog.collectAsState()
	val smartcamPermission by settingsListener.smartcamPermission.collectAsState()

	// Observe viewState
	val viewEvent by settingsListener.event.collectAsState()


	// ✅ Handle callback when event has been received (this only should happen once)
	// after EventEffect handled the event it will clear the one-shot event by calling [onConsumed],
	// only do system actions like safeNavigate, toast within the [action] it should **not** update a state
	EventEffect(
		event = viewEvent,
		onConsumed = {
			settingsListener.onConsumeEvent()
		}
	) { event ->
		when (event) {
			is SettingsViewEvent.InvalidDirectory ->
				context.createToast(context.getString(R.string.no_directory_selected))

			// Both error events only show a toast; neither changes state inside the effect.
			SettingsViewEvent.DirectoryAlreadyAdded -> context.createToast(
				context.getString(R.string.directory_is_already_added)
			)

			// A successful add, reported back through addAutoDiscoveryDirectory, lands the user on
			// the directory list.
			SettingsViewEvent.AddedDirectory -> onNavigateToAutoDiscovery()
		}
	}

	// The launcher is remembered across recompositions, so the picker result still reaches this
	// callback after the screen redraws.
	val launcher =
		rememberLauncherForActivityResult(
			contract = PersistableODC()
		) { uri ->
			if (uri != null) {
				settingsListener.addAutoDiscoveryDirectory(uri)
			} else {
				// A null URI means nothing usable was picked, so the switch is reset to off rather
				// than staying on with no directory to upload from.
				settingsListener.setBackgroundUploadSetting(false)
				settingsListener.onBadUri()
			}
		}

	if (showPickerDialog) {
		SelectAutoDiscoveryDialog(
			{
				// The picker gets a null input, and the dialog is hidden right after launching so
				// it does not reappear over the picker.
				launcher.launch(null)
				settingsListener.setPickerDialogVisibility(false)
			},
			{
				// Dismissing the dialog takes the same path as a null picker result: upload off,
				// bad-URI report, dialog hidden.
				settingsListener.setBackgroundUploadSetting(false)
				settingsListener.onBadUri()
				settingsListener.setPickerDialogVisibility(false)
			}
		)
	}

	EvtalixScaffoldWithNavigation(
		title = stringResource(id = R.string.settings),
		onNavigateBack = onNavigateBack
	) {
		Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
			// The background upload and auto-discovery rows are drawn only when the permission is
			// exactly true.
			if (backgroundUploadPermission == true) {
				BackgroundUploadSetting(
					enabled = isEnterprise,
					checked = backgroundUploadChecked,
					onCheckChanged = {
						settingsListener.setBackgroundUploadSetting(it)
						if (it && autoDiscoveryDirectoryCount == 0) {
							// For example, switching on with a count of 0 stores true and opens
							// the dialog, while switching on with a count of 2 only stores true.
							settingsListener.setPickerDialogVisibility(true)
						}
					}
				)

				AutoDiscoveryDirectorySetting(
					enabled = isEnterprise,
					onClick = onNavigateToAutoDiscovery
				)
			}

			MSDKSetupButton(
				enabled = true,
				onClick = onNavigateToFlightSettings
			)

			UnitSettingButton(
				enabled = true,
				onClick = onNavigateToUnits
			)

			ThemeSettingButton(
				enabled = true,
				onClick = onNavigateToTheme
			)

			// Unlike the rows above, this row's enabled state comes from the collected smartcam
			// permission.
			SmartcamSetupButton(
				enabled = smartcamPermission,
				onClick = onNavigateToSmartcamSetup,
			)
		}
	}
}

@Composable
fun BackgroundUploadSetting(
	enabled: Boolean,
	checked: Boolean,
	onCheckChanged: (Boolean) -> Unit
) {
	SwitchSetting(
		title = stringResource(id = R.string.background_upload),
		description = stringResource(id = R.string.background_upload_desc),
		enabled = enabled,
		checked = checked,
		onCheckChanged = onCheckChanged
	)
}

@Composable
fun MSDKSetupButton(
	enabled: Boolean = true,
	onClick: () -> Unit = {}
) {
	// The unnamed 2f argument is passed by position to HorizontalSetting, and the same value is
	// used by every row in this file.
	HorizontalSetting(
		title = stringResource(id = R.string.flight_settings_title),
		description = stringResource(id = R.string.flight_settings_desc),
		2f,
		onClick = onClick,
		enabled = enabled,
		trailing = { ChevronRightButton(onClick, enabled) }
	)
}

@Composable
fun AutoDiscoveryDirectorySetting(enabled: Boolean, onClick: () -> Unit) {
	HorizontalSetting(
		title = stringResource(id = R.string.discovery_directory_title),
		description = stringResource(R.string.discovery_directory_dir_desc),
		2f,
		onClick = onClick,
		enabled = enabled,
		trailing = { ChevronRightButton(onClick, enabled) }
	)
}

@Composable
fun UnitSettingButton(enabled: Boolean, onClick: () -> Unit) {
	HorizontalSetting(
		title = stringResource(R.string.settings_units_option_title),
		description = stringResource(R.string.settings_units_option_desc),
		2f,
		onClick = onClick,
		enabled = enabled,
		trailing = { ChevronRightButton(onClick, enabled) }
	)
}

@Composable
fun ThemeSettingButton(enabled: Boolean, onClick: () -> Unit) {
	HorizontalSetting(
		title = stringResource(R.string.setting_theme_title),
		description = stringResource(R.string.setting_theme_desc),
		2f,
		onClick = onClick,
		enabled = enabled,
		trailing = { ChevronRightButton(onClick, enabled) }
	)
}

@Composable
fun SmartcamSetupButton(enabled: Boolean, onClick: () -> Unit) {
	HorizontalSetting(
		title = stringResource(R.string.setting_smartcam_title),
		description = stringResource(R.string.setting_smartcam_desc),
		2f,
		onClick = onClick,
		enabled = enabled,
		trailing = { ChevronRightButton(onClick, enabled) }
	)
}

@Composable
fun ChevronRightButton(
	onClick: () -> Unit,
	enabled: Boolean
) {
	// The chevron reuses the row's onClick, so tapping either the icon or the row runs the same
	// action.
	IconButton(onClick = onClick, enabled = enabled) {
		// The icon takes the current text color and drops its alpha to 0.38 when disabled, so it
		// fades along with the row's text.
		Icon(
			imageVector = Icons.Default.ChevronRight,
			contentDescription = stringResource(id = R.string.right_chevron_icon),
			tint = LocalTextStyle.current.color.copy(alpha = if (enabled) 1f else 0.38f)
		)
	}
}

// The light preview, MainSettingsScreenPreview, is in MainSettingsScreenPreview.kt.
@Preview
@Composable
fun MainSettingsScreenPreviewDark() {
	// Renders the full screen inside EvtalixTheme with PreviewSettingsListener, and every
	// navigation callback is a no-op.
	EvtalixTheme(
		content = {
			MainSettingsScreen(
				settingsListener = PreviewSettingsListener(),
				onNavigateBack = {},
				onNavigateToSmartcamSetup = {},
				onNavigateToUnits = {},
				onNavigateToFlightSettings = {},
				onNavigateToAutoDiscovery = {},
				onNavigateToTheme = {}
			)
		}
	)
}
