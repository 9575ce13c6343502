/*
 * Outcomes of a biometric prompt; only success carries a Cipher, the one returned by
 * authentication.
 */
package ai.evtalix.aircontrol2.feature.login.view.biometric

import javax.crypto.Cipher

sealed class BiometricResult {
    data object BiometricsUnavailable : BiometricResult()
    data class AuthenticationSuccess(val cipher: Cipher) : BiometricResult()
    data object AuthenticationCanceled : BiometricResult()
}
