// Stand-in for the Intercom Android SDK's error type (see Intercom.kt).
package io.intercom.android.sdk

data class IntercomError(val errorCode: Int, val errorMessage: String)
