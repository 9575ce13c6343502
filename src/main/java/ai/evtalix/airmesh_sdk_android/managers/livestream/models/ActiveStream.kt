/*
 * Bundles a room id with an account id and two tokens.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream.models

import androidx.annotation.Keep

@Keep
data class ActiveStream(
    val roomId: Long,
    val accountId: Int,
    val roomToken: String,
    val idToken: String,
)
