/*
 * One-value enum whose Gson name and pathName are both "missions".
 */
package ai.evtalix.aircontrol2.services.api.tags

import com.google.gson.annotations.SerializedName

enum class AutoTagExcludeDto(val pathName: String) {
    @SerializedName("missions")
    MISSION(pathName = "missions")
}
