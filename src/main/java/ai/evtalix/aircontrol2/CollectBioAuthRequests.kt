/*
 * Turns biometric requests from the event bus into actions: an authenticate request shows the
 * prompt with its cipher and callback, and an availability query answers through its callback.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricRequest

suspend fun MainActivity.collectBioAuthRequests() {
  biometricEventBus.bioAuthRequests.collect {
    when (val request = it?.contentIfNotHandled) {
      is BiometricRequest.Authenticate -> {
        val title = getString(R.string.login_biometric_title)
        val desc = getString(R.string.login_biometric_desc)
        biometricPromptManager.showBiometricPrompt(
          title = title,
          description = desc,
          cipher = request.cipher,
          onResult = request.onResult
        )
      }
      is BiometricRequest.BiometricsAvailable -> {
        request.onResult(biometricPromptManager.canAuthenticate())
      }
      // A null event or null content is ignored.
      null -> {}
    }
  }
}
