/*
 * Generic envelope pairing a status string and paging data with a payload of type T.
 */
package ai.evtalix.aircontrol2.services.api.files.model.v0

data class LegacyResponseWrapper<T>(
    val status: String,
    val paginate: LegacyPaginationData,
    val data: T
)
