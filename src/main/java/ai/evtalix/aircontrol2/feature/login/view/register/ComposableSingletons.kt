/*
 * Preview lambda rendering RegisterView with a no-op listener and empty back and confirmation-code
 * callbacks.
 */
package ai.evtalix.aircontrol2.feature.login.view.register

import androidx.compose.runtime.Composable

val previewListenerRegisterView: @Composable () -> Unit = @Composable { RegisterView(registerViewListener = PreviewRegisterViewListener(), onBack = {}, onConfirmationCode = {}) }
