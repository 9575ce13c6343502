/*
 * Pairs the rows of one fetched page with their optional paging metadata.
 */
package ai.evtalix.aircontrol2.architecuture.paging

import ai.evtalix.aircontrol2.util.common.models.EvtalixPageMetaDto

data class PageFetchResponse<T>(
  val meta: EvtalixPageMetaDto?,
  val data: List<T>
)
