/*
 * Fixed, inert implementation of the detail listener for previews. Its flows hold constants, the
 * toggle and cancel methods do nothing, and loading yields one hard-coded authorized record.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancStatus
import ai.evtalix.aircontrol2.feature.laanc_logs.model.TimelineItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.model.CancelLaancResult
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LaancDetailPreview : LaancDetailListener {

    /**
     * Starts true and stays true, because setTimelineExpand below ignores its argument and the
     * flow is exposed only as read-only StateFlow.
     */
    override val timelineExpanded: StateFlow<Boolean> = MutableStateFlow(true)
    override val networkConnection: StateFlow<Boolean> = MutableStateFlow(true)
    override val isCancellingLaanc: StateFlow<Boolean> = MutableStateFlow(false)

    override fun setTimelineExpand(value: Boolean) {}

    /**
     * Ignores id: emits a single item with id 0 and then completes. End minus start is
     * 1730834366000 − 1730834066000 = 300000 ms, the same five minutes given as duration, and the
     * one timeline entry is stamped at start.
     */
    override fun loadLaancDetail(id: Long): Flow<LaancListItemUI?> = flow {
        emit(
            LaancListItemUI(
                id = 0L,
                requestId = 1,
                title = "Title",
                start = 1730834066000,
                end = 1730834366000,
                duration = 300000,
                type = LaancType.Commercial,
                airport = "PTK",
                status = LaancStatus.AUTHORIZED,
                heightInFt = 150,
                operator = "Operator",
                requestedBy = "Requested By",
                timeline = listOf(
                    TimelineItemUI(
                        title = "Authorization Cancelled",
                        subtitle = "By User",
                        description = "he authorization was cancelled by the operator and is no longer valid.",
                        timestamp = 1730834066000
                    )
                ),
                terms = listOf("This is term one.", "This is term two.", "This is term three."),
                null,
                false
            )
        )
    }

    /**
     * Never calls onComplete, so a caller waiting on the result receives nothing.
     */
    override fun cancelLaancRequest(
        recordId: Long,
        requestId: Int,
        onComplete: (CancelLaancResult) -> Unit
    ) {
    }
}
