/*
 * Pairs each selectable stream source with a string resource id for its display name. The four
 * singletons mirror StreamOption, but AuxInput here carries no resolution.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

sealed class StreamOptionUI(
    @StringRes
    val displayNameId: Int
) {
    data object FrontCamera : StreamOptionUI(R.string.front_camera)
    data object BackCamera : StreamOptionUI(R.string.back_camera)
    data object ScreenShare : StreamOptionUI(R.string.screen_share)
    data object AuxInput : StreamOptionUI(R.string.aux_input)
}
