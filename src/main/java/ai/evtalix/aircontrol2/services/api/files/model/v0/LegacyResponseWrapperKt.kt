@file:JvmName("LegacyResponseWrapperKt")

package ai.evtalix.aircontrol2.services.api.files.model.v0

import ai.evtalix.aircontrol2.util.common.models.EvtalixPageDto
import ai.evtalix.aircontrol2.util.common.models.EvtalixPageMetaDto

/**
 * Only currentPage and lastPage carry over; the first two EvtalixPageDto arguments are always 0.
 */
fun LegacyPaginationData.toEvtalixPageMetaDto(): EvtalixPageMetaDto {
    return EvtalixPageMetaDto(
        EvtalixPageDto(
            0,
            0,
            this.currentPage,
            this.lastPage,
        ),
    )
}
