/*
 * Three filter choices, each tied to a string resource id used for display.
 */
package ai.evtalix.aircontrol2.models

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

enum class MimeFilter(@StringRes val displayId: Int) {
    ALL(R.string.all), PHOTOS(R.string.photos), VIDEOS(R.string.videos)
}
