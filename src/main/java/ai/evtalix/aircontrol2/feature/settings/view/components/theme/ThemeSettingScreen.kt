/*
 * Shows a scrollable settings screen where the user picks the app's theme mode from a dropdown.
 * The selected mode is read from the listener's theme state, and a new choice is written back
 * through setTheme. Each mode is shown as a localized label, and back navigation is handed to the
 * caller.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.theme

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.view.PreviewSettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.SettingsListener
import ai.evtalix.aircontrol2.feature.settings.view.components.shared.DropdownSetting
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.ThemeMode
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ThemeSettingScreen(settingsListener: SettingsListener, onNavigateBack: () -> Unit) {

    val context = LocalContext.current
    // The dropdown always shows what the listener's flow holds, so a choice appears only after
    // setTheme leads that flow to emit the new mode.
    val themeSetting by settingsListener.theme.collectAsState()
    // Every ThemeMode entry is offered in declaration order, and remember keeps one list across
    // recompositions.
    val options = remember { mutableStateOf(ThemeMode.entries.toList()) }

    EvtalixScaffoldWithNavigation(
        title = stringResource(R.string.theme),
        onNavigateBack = onNavigateBack,
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            DropdownSetting(
                title = stringResource(R.string.appearance_mode),
                description = stringResource(R.string.empty),
                enabled = true,
                options = options.value,
                value = themeSetting,
                onValueChange = remember(settingsListener) { { settingsListener.setTheme(it) } },
                valueToString = remember(context) {
                    {
                        // The when has no else branch, so adding a ThemeMode value stops
                        // compilation until it is given a label here.
                        context.getString(
                            when (it) {
                                ThemeMode.FOLLOW_SYSTEM -> R.string.theme_system
                                ThemeMode.LIGHT -> R.string.theme_light
                                ThemeMode.DARK -> R.string.theme_dark
                            }
                        )
                    }
                },
            )
        }
    }
}

/**
 * Both previews use a stub listener set to FOLLOW_SYSTEM, so only the theme differs between them.
 */
@Preview(showBackground = true, name = "Light Mode")
@Composable
fun PreviewThemeSettingScreenLight() {
    EvtalixTheme {
        ThemeSettingScreen(
            settingsListener = PreviewSettingsListener(
                theme = ThemeMode.FOLLOW_SYSTEM,
            ),
            onNavigateBack = {},
        )
    }
}

/**
 * Matches the light preview except for the night uiMode flag, which lets EvtalixTheme render its
 * dark variant.
 */
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewThemeSettingScreenDark() {
    EvtalixTheme {
        ThemeSettingScreen(
            settingsListener = PreviewSettingsListener(
                theme = ThemeMode.FOLLOW_SYSTEM,
            ),
            onNavigateBack = {},
        )
    }
}
