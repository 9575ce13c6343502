/*
 * Checks phone numbers by keeping the dialable network portion and requiring it to be 2 to 15
 * characters long.
 */
package ai.evtalix.aircontrol2.util

import android.telephony.PhoneNumberUtils
import android.util.Log
import java.util.regex.Pattern

object ValidationHelper {

    private const val TAG = "ValidationHelper"
    /**
     * Pattern.matches needs the whole string to match, so any 2 to 15 non-line-break characters
     * pass: "5551234" passes and a 16-digit string fails.
     */
    const val PHONE_REGEXP = "(^.{2,15})"

    fun validatePhoneNumber(phone: String): Boolean {
        val extracted = PhoneNumberUtils.extractNetworkPortion(phone)
            ?.trim()
            ?.toString()

        if (extracted.isNullOrBlank()) {
            return false
        }

        return try {
            Pattern.matches(
                PHONE_REGEXP,
                extracted
            )
        } catch (e: RuntimeException) {
            // Treat the number as valid if the pattern cannot be evaluated
            Log.i(TAG, "validatePhoneNumber: " + (e.message ?: "Unknown RuntimeException [PHONE_REGEXP]"))
            true
        }
    }
}
