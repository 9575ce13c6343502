/*
 * Gson model of the paging block carried in LegacyResponseWrapper.paginate, mapping snake_case
 * keys onto camelCase properties that are all non-null Ints.
 */
package ai.evtalix.aircontrol2.services.api.files.model.v0

import com.google.gson.annotations.SerializedName

data class LegacyPaginationData(
    val total: Int,

    @SerializedName("per_page")
    val perPage: Int,

    @SerializedName("current_page")
    val currentPage: Int,

    @SerializedName("last_page")
    val lastPage: Int,

    @SerializedName("first_item")
    val firstItem: Int,

    @SerializedName("last_item")
    val lastItem: Int
)
