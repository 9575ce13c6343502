package ai.evtalix.aircontrol2.feature.login.view.login

import androidx.compose.runtime.Composable

/**
 * Renders the login screen with fixed preview state and no-op callbacks.
 */
val `lambda-1`: @Composable () -> Unit = @Composable { LoginView(loginViewListener = LoginPreviewListener()) }

val `lambda-2`: @Composable () -> Unit = @Composable { LoginView(loginViewListener = LoginPreviewListener()) }
