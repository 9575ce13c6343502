/*
 * Paging position mapped by Gson, with snake_case JSON keys renamed to camelCase fields.
 */
package ai.evtalix.airmesh_sdk_android.services.api

import com.google.gson.annotations.SerializedName

data class EvtalixPageDto (
    val limit: Int = 0,
    val offset: Int = 0,

    @SerializedName("current_page")
    val currentPage: Int = 0,

    @SerializedName("last_page")
    val lastPage: Int = 0,
)
