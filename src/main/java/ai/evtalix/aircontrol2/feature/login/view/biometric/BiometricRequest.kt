/*
 * Requests either answered with a Boolean for availability, or with a BiometricResult after
 * authenticating a cipher.
 */
package ai.evtalix.aircontrol2.feature.login.view.biometric

import javax.crypto.Cipher

sealed class BiometricRequest {

    data class BiometricsAvailable(val onResult: (Boolean) -> Unit) : BiometricRequest()

    data class Authenticate(
        val cipher: Cipher,
        val onResult: (BiometricResult) -> Unit
    ) : BiometricRequest()
}
