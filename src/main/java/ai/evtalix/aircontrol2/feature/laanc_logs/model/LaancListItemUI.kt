/*
 * Groups one log entry's ids, start, end and duration values, type, airport, status, height,
 * cancel flag, and optional operator, requester, timeline, terms and map Feature into one
 * immutable value.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.model

import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import com.mapbox.geojson.Feature

data class LaancListItemUI(
	val id: Long,
	val requestId: Int,
	val title: String,
	val start: Long,
	val end: Long,
	val duration: Long,
	val type: LaancType,
	val airport: String,
	val status: LaancStatus,
	val heightInFt: Int,
	val operator: String?,
	val requestedBy: String?,
	val timeline: List<TimelineItemUI>?,
	val terms: List<String>?,
	val authFeature: Feature?,
	val isCancelable: Boolean
)
