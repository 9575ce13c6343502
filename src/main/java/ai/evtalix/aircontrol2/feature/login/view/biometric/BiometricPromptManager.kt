/*
 * Shows the AndroidX biometric prompt bound to a caller's Cipher and reports one BiometricResult
 * through a callback. showBiometricPrompt configures the prompt, checks canAuthenticate, and only
 * then starts authentication with the cipher wrapped in a CryptoObject; on success the callback
 * receives the cipher taken back from the result. The allowed authenticators are fixed per
 * instance from the SDK level, and canAuthenticate returns false below API 30, so on those
 * versions callers get BiometricsUnavailable and no prompt appears.
 */
package ai.evtalix.aircontrol2.feature.login.view.biometric

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricResult.AuthenticationCanceled
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricResult.AuthenticationSuccess
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricResult.BiometricsUnavailable
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import javax.crypto.Cipher

/**
 * Needs an AppCompatActivity because both the BiometricManager and the BiometricPrompt are created
 * from it.
 */
class BiometricPromptManager(
    private val activity: AppCompatActivity
) {

    companion object {
        private const val TAG = "BiometricPromptManager"
    }

    /**
     * From API 30 the device PIN, pattern or password is accepted as well; earlier versions allow
     * only strong biometrics.
     */
    private val authenticators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        BIOMETRIC_STRONG or DEVICE_CREDENTIAL
    else BIOMETRIC_STRONG

    private val manager = BiometricManager.from(activity)

    fun showBiometricPrompt(
        title: String,
        description: String,
        cipher: Cipher,
        onResult: (BiometricResult) -> Unit
    ) {

        // This only configures the builder; build() is called inside authenticate, after the
        // availability check.
        val biometricPrompt = PromptInfo.Builder().apply {

            setTitle(title)
            setDescription(description)

            setAllowedAuthenticators(authenticators)

            // For 5-10 (21-29) you must provide a negative button
            // NOTE: You cannot set both a negative button and allow device credentials
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                setNegativeButtonText(activity.getString(R.string.cancel))
            }

        }

        // Check BiometricManager if we can still use biometrics
        if (!canAuthenticate()) {
            // Returns before any prompt exists, so on this path onResult runs synchronously.
            onResult(BiometricsUnavailable)
            return
        }

        BiometricPrompt(
            activity,
            object: BiometricPrompt.AuthenticationCallback() {
                // Error codes other than a user cancel report BiometricsUnavailable.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)

                    // Check if the user simply cancelled it
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                        onResult(AuthenticationCanceled)
                    } else {
                        onResult(BiometricsUnavailable)
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

                    // requireNotNull throws IllegalArgumentException if the result has no
                    // CryptoObject or cipher, instead of reporting a BiometricResult.
                    val cryptoObject = requireNotNull(result.cryptoObject)
                    val cipher = requireNotNull(cryptoObject.cipher)

                    onResult(AuthenticationSuccess(cipher))
                }
            }
        ).apply {

            // authenticate only starts the prompt; onResult is called later from the callback
            // above.
            authenticate(
                biometricPrompt.build(),
                BiometricPrompt.CryptoObject(cipher)
            )

        }
    }

    fun canAuthenticate(): Boolean {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }

        // Only these three statuses mean unavailable; any other status, including
        // BIOMETRIC_SUCCESS or BIOMETRIC_STATUS_UNKNOWN, returns true.
        return when (manager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                // Can not authenticate. Though there might not be strictly
                // any additional information for the user, you may consider
                // logging this reason here.
                false
            }

            else -> true
        }
    }
}
