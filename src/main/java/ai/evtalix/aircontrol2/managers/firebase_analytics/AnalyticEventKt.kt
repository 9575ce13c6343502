/*
 * Converts domain values into analytics enum values: a logout source becomes a logout reason, and
 * an exception raised while creating encrypted shared preferences becomes a failure reason. The
 * JvmName fixes the Java class name for these top-level functions.
 */
@file:JvmName("AnalyticEventKt")

package ai.evtalix.aircontrol2.managers.firebase_analytics

import ai.evtalix.aircontrol2.feature.account.model.LogoutSource

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

/**
 * Maps one to one by name. FETCH_TOKENS_FAILED and NO_ACTIVE_USER are never returned from here.
 */
fun LogoutSource.toAnalyticLogoutReason(): AnalyticEvent.LogoutReason {
    return when (this) {
        LogoutSource.USER_INITIATED -> AnalyticEvent.LogoutReason.USER_INITIATED
        LogoutSource.SESSION_EXPIRED -> AnalyticEvent.LogoutReason.SESSION_EXPIRED
        LogoutSource.TOO_MANY_SIGNED_IN_USERS -> AnalyticEvent.LogoutReason.TOO_MANY_SIGNED_IN_USERS
        LogoutSource.TOO_MANY_UNAUTHORIZED_REQUESTS -> AnalyticEvent.LogoutReason.TOO_MANY_UNAUTHORIZED_REQUESTS
        LogoutSource.FORGOT_PROFILE_PASSCODE -> AnalyticEvent.LogoutReason.FORGOT_PROFILE_PASSCODE
    }
}

fun Exception.toSharedPrefsFailureReason(): AnalyticEvent.SharedPrefsFailureReason {
    // Order matters here: the four security exceptions checked before GeneralSecurityException are
    // its subclasses, and listed after it they would all map to GENERAL_SECURITY_EXCEPTION. For
    // example, a CertificateException yields CERTIFICATE_EXCEPTION. Anything not matched, such as
    // a RuntimeException, yields UNKNOWN.
    return when (this) {
        is KeyStoreException -> AnalyticEvent.SharedPrefsFailureReason.KEYSTORE_UNAVAILABLE
        is NoSuchAlgorithmException -> AnalyticEvent.SharedPrefsFailureReason.NO_SUCH_ALGORITHM
        is InvalidAlgorithmParameterException -> AnalyticEvent.SharedPrefsFailureReason.ALGORITHM_PARAMETER_INVALID
        is CertificateException -> AnalyticEvent.SharedPrefsFailureReason.CERTIFICATE_EXCEPTION
        is GeneralSecurityException -> AnalyticEvent.SharedPrefsFailureReason.GENERAL_SECURITY_EXCEPTION
        is IOException -> AnalyticEvent.SharedPrefsFailureReason.IO_EXCEPTION
        else -> AnalyticEvent.SharedPrefsFailureReason.UNKNOWN
    }
}
