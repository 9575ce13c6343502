/*
 * Provides two preview lambdas that each render LoginView with a new LoginPreviewListener, so both
 * draw identical fixed data.
 */
package ai.evtalix.aircontrol2.feature.login.view.login

import androidx.compose.runtime.Composable

val loginViewFirstPreview: @Composable () -> Unit = @Composable { LoginView(loginViewListener = LoginPreviewListener()) }

val loginViewSecondPreview: @Composable () -> Unit = @Composable { LoginView(loginViewListener = LoginPreviewListener()) }
