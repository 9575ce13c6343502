/*
 * Carries a room id together with its token and URL.
 */
package ai.evtalix.airmesh_sdk_android.managers.livestream.models

import androidx.annotation.Keep

@Keep
data class AirMeshRoomData (
    val roomId: Long,
    val token: String,
    val url: String,
)
