/*
 * Holds one timeline entry whose title, texts and timestamp may each be null.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.model

data class TimelineItemUI(
	val title: String?,
	val subtitle: String?,
	val description: String?,
	val timestamp: Long?,
)
