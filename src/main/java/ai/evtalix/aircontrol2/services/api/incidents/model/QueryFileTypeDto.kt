/*
 * Names the two file kinds; each pathName equals its JSON name.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

import com.google.gson.annotations.SerializedName

enum class QueryFileTypeDto(val pathName: String) {
    @SerializedName(value = "media")
    IMAGE("media"),

    @SerializedName(value = "document")
    DOCUMENT("document");

    companion object {
        /**
         * Returns null for null input or for a string that matches no pathName exactly, so "Media"
         * gives null.
         */
        fun fromPathName(pathName: String?): QueryFileTypeDto? {
            if (pathName == null) return null

            return values().firstOrNull { it.pathName == pathName }
        }
    }
}
