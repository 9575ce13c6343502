// Stand-in for the Intercom Android SDK's user registration (see ../Intercom.kt).
package io.intercom.android.sdk.identity

class Registration private constructor(val userId: String?, val email: String?) {

    fun withUserId(userId: String): Registration = Registration(userId, email)

    fun withEmail(email: String): Registration = Registration(userId, email)

    companion object {
        @JvmStatic
        fun create(): Registration = Registration(null, null)
    }
}
