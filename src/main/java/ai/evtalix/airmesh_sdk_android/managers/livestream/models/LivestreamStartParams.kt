/*
 * Groups an account id, coordinates, an id token and a serial number into one value.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream.models

import androidx.annotation.Keep

@Keep
data class LivestreamStartParams(
    val accountId: Int,
    val latitude: Double,
    val longitude: Double,
    val idToken: String,
    val serialNumber: String,
)
