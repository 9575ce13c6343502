/*
 * Picks a biometric cipher operation: decrypt for a given cognitoSub, or encrypt.
 */
package ai.evtalix.aircontrol2.services.credential.model

sealed class BiometricCipherAction {
    data class Decrypt(val cognitoSub: String) : BiometricCipherAction()
    object Encrypt : BiometricCipherAction()
}
