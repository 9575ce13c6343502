/*
 * Adapts the detail screen's state into a landscape composable, and an instance can itself be
 * passed and invoked as composable content. Each invoke reads the three State values, so changes
 * to them recompose it. It then hands plain values and two callbacks to LaancLogLandscapeView.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail

import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.TimelineItemUI
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class LaancDetailLandscapeContent(
    private val timelineExpanded: State<Boolean>,
    private val networkConnection: State<Boolean>,
    private val isCancellingLaanc: State<Boolean>,
    private val id: Long,
    private val item: LaancListItemUI,
    private val filteredItems: List<TimelineItemUI>,
    private val closeText: String,
    private val viewModel: LaancDetailListener,
    private val showCancelLaancDialog: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Remembered without keys, so the view keeps getting the same lambda across
        // recompositions; it only sets the dialog flag to true.
        val onShowCancelDialog: () -> Unit = remember {
            { showCancelLaancDialog.value = true }
        }
        // Rebuilt only when viewModel changes, and passes the view's requested expand state
        // through unchanged.
        val onTimelineExpand = remember(viewModel) {
            { expanded: Boolean -> viewModel.setTimelineExpand(expanded) }
        }
        LaancLogLandscapeView(
            id = id,
            item = item,
            filteredItems = filteredItems,
            timelineExpanded = timelineExpanded.value,
            networkConnection = networkConnection.value,
            isCancellingLaanc = isCancellingLaanc.value,
            closeText = closeText,
            onShowCancelLaanc = onShowCancelDialog,
            timelineExpandedChange = onTimelineExpand
        )
    }
}
