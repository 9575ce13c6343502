/*
 * Three singleton outcomes; because the class is sealed, a when over them needs no else branch.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream.models

import androidx.annotation.Keep

@Keep
sealed class LivestreamEndResponse {
    object Success : LivestreamEndResponse()

    object Unauthorized: LivestreamEndResponse()

    object UnknownError: LivestreamEndResponse()
}
