/*
 * Declares a single method that receives a BiometricResult.
 */
package ai.evtalix.aircontrol2.feature.login.view.biometric

interface BiometricCallback {
    fun onAuthentication(result: BiometricResult)
}
