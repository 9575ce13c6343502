package ai.evtalix.airmesh_sdk_android.services.api

/**
 * Paging block read from EvtalixResponseWrapper.meta, which is null when absent.
 */
data class EvtalixPageMetaDto (
    val page: EvtalixPageDto,
)
