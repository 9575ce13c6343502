/*
 * Builds the detail screen for one Laanc log entry. LaancDetailView collects the record and
 * several state flows from LaancDetailListener, filters and sorts the record's timeline, and picks
 * a cancel or close label. It then hands all of that to a landscape or portrait layout, which
 * SplitContentContainer chooses from the current configuration. Both layouts use the same pieces:
 * a map for the id, the list item card, the timeline with terms, and the close button. The button
 * only opens CancelLaancDialog. Confirming that dialog calls cancelLaancRequest on the listener,
 * and an Error result is shown as a toast.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.laanc_logs.model.LaancListItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.model.TimelineItemUI
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.model.CancelLaancResult
import ai.evtalix.aircontrol2.feature.laanc_logs.view.components.CancelLaancDialog
import ai.evtalix.aircontrol2.feature.laanc_logs.view.components.LaancListItem
import ai.evtalix.aircontrol2.feature.laanc_logs.view.components.terms.LaancTermsView
import ai.evtalix.aircontrol2.feature.laanc_logs.view.components.timeline.LaancTimelineView
import ai.evtalix.aircontrol2.feature.laanc_logs.view.map.LaancLogMapView
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.util.ext.createToast

import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LaancDetailView(
    viewModel: LaancDetailListener,
    onNavigateBack: () -> Unit,
    id: Long,
    title: String
) {
    val context = LocalContext.current
    // The initial value is null, so nothing is drawn under the scaffold (see the item?.also below)
    // until the flow emits a record.
    val item = viewModel.loadLaancDetail(id).collectAsState(initial = null).value
    val timelineExpanded by viewModel.timelineExpanded.collectAsState()
    val networkConnection by viewModel.networkConnection.collectAsState()
    val isCancellingLaanc by viewModel.isCancellingLaanc.collectAsState()

    // Keyed on Unit, so this runs once when the screen enters composition. The block must return a
    // DisposableEffectResult from LaancDetailDisposable, and Compose calls its onDispose when the
    // screen leaves composition.
    DisposableEffect(Unit) { LaancDetailDisposable(viewModel) }

    // Recomputed only when the timeline reference changes. Entries with title, subtitle,
    // description and timestamp all null are dropped, and the rest are sorted newest first. Kotlin
    // orders null below any value, so timestamps 5, null and 9 come out as 9, 5, null. A missing
    // item or timeline gives an empty list.
    val filteredItems = remember(item?.timeline) {
        item?.timeline
            ?.filter {
                it.title != null || it.subtitle != null || it.description != null || it.timestamp != null
            }
            ?.sortedByDescending { it.timestamp }
            .orEmpty()
    }
    val showCancelLaancDialog = remember { mutableStateOf(false) }
    // Keyed on item, so the clock is read once per record and not on every recomposition. A
    // cancelable record whose start is still ahead of System.currentTimeMillis() gets the cancel
    // label, and one already started gets close. A record that is not cancelable gets null, which
    // hides the button.
    val closeTextState: MutableState<String?> = remember(item) {
        mutableStateOf(
            when {
                item?.isCancelable == true -> when {
                    System.currentTimeMillis() < item!!.start -> context.getString(R.string.cancel)
                    else -> context.getString(R.string.close)
                }

                else -> null
            }
        )
    }
    val closeText = closeTextState.value
    // The dialog needs three things: the flag raised by the button, a loaded record, and a
    // non-null label.
    if (showCancelLaancDialog.value && item != null && closeText != null) {
        CancelLaancDialog(closeText, {
            // The confirm callback only sends the request, and the dialog is hidden through the
            // third lambda. Only an Error result is reported, as a toast of its message. Other
            // results produce no feedback here.
            viewModel.cancelLaancRequest(item.id, item.requestId) {
                if (it is CancelLaancResult.Error) {
                    context.createToast(it.message)
                }
            }
        }, { showCancelLaancDialog.value = false })
    }

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        EvtalixScaffoldWithNavigation(
            stringResource(R.string.laanc_authorization_detail_title, title),
            onNavigateBack = onNavigateBack,
        ) {
            item?.also { item ->
                SplitContentContainer(Modifier.weight(1f), {
                    LaancLogLandscapeView(
                        id,
                        item,
                        filteredItems,
                        timelineExpanded,
                        networkConnection,
                        isCancellingLaanc,
                        closeText,
                        { showCancelLaancDialog.value = true },
                        { viewModel.setTimelineExpand(it) }
                    )
                }, {
                    LaancLogPortraitView(
                        id,
                        item,
                        filteredItems,
                        timelineExpanded,
                        networkConnection,
                        isCancellingLaanc,
                        closeText,
                        { showCancelLaancDialog.value = true },
                        { viewModel.setTimelineExpand(it) }
                    )
                })
            }
        }
    }
}

@Composable
fun LaancTimeline(
    modifier: Modifier = Modifier,
    item: LaancListItemUI,
    filteredItems: List<TimelineItemUI>,
    timelineExpanded: Boolean,
    timelineExpandedChange: (expanded: Boolean) -> Unit
) {
    Box(modifier = modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // LaancTimelineView and LaancTermsView are called inside the LazyColumn builder, so
            // they add lazy items. The expand callback passes the negation of the current value,
            // so each tap toggles the state held by the listener.
            LaancTimelineView(timelineItems = filteredItems, timelineExpanded = timelineExpanded, onTimelineExpand = {
                timelineExpandedChange(!timelineExpanded)
            })
            // Null terms are rendered as an empty list.
            LaancTermsView(item.terms.orEmpty())
        }
    }
}

@Composable
fun LaancCloseButton(
    modifier: Modifier = Modifier,
    networkConnection: Boolean, isCancellingLaanc: Boolean, closeText: String?, onClick: () -> Unit
) {
    // Offline wins, so no button is shown even when a label exists. A null or empty label also
    // renders nothing.
    when {
        !networkConnection -> Unit
        !closeText.isNullOrEmpty() -> {
            Box(modifier = modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.TopStart) {
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isCancellingLaanc,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(EvtalixMissionColorSets.denied.surfaceColor)
                    ),
                ) {
                    if (isCancellingLaanc) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    } else {
                        Text(text = closeText, color = Color.White)
                    }
                }
            }
        }
    }
}

@Composable
fun LaancLogMapContainer(modifier: Modifier = Modifier, id: Long) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The map is given only the id, so it finds its own data for that id.
        LaancLogMapView(id)
    }
}

@Composable
fun ColumnScope.LaancLogPortraitView(
    id: Long,
    item: LaancListItemUI,
    filteredItems: List<TimelineItemUI>,
    timelineExpanded: Boolean,
    networkConnection: Boolean,
    isCancellingLaanc: Boolean,
    closeText: String?,
    onShowCancelLaanc: () -> Unit,
    timelineExpandedChange: (expanded: Boolean) -> Unit
) {
    // The button is unweighted, so it is measured first. The inner column and the timeline both
    // have weight 1 and split the remaining height equally. Inside the inner column, the map takes
    // 1 of 4 shares and the list item takes 3.
    Column(
        Modifier
            .weight(1f)
            .fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Map view on top
            LaancLogMapContainer(
                Modifier
                    .weight(1f),
                id
            )

            // Laanc info below the map
            LaancListItem(Modifier.weight(3f), item, false)
        }

        LaancTimeline(modifier = Modifier.weight(1f), item, filteredItems, timelineExpanded, timelineExpandedChange)

        LaancCloseButton(networkConnection = networkConnection, isCancellingLaanc = isCancellingLaanc, closeText = closeText, onClick = onShowCancelLaanc)
    }
}

@Composable
fun LaancLogLandscapeView(
    id: Long,
    item: LaancListItemUI,
    filteredItems: List<TimelineItemUI>,
    timelineExpanded: Boolean,
    networkConnection: Boolean,
    isCancellingLaanc: Boolean,
    closeText: String?,
    onShowCancelLaanc: () -> Unit,
    timelineExpandedChange: (expanded: Boolean) -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The row splits the width 3:2, so this column gets 60% and the map gets 40%. Inside the
        // column, the list item and button keep their natural height and the timeline takes what
        // remains.
        Column(
            Modifier
                .weight(3f)
                .fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            LaancListItem(modifier = Modifier, laancListItemUI = item, false)

            LaancTimeline(modifier = Modifier.weight(1f), item, filteredItems, timelineExpanded, timelineExpandedChange)

            LaancCloseButton(networkConnection = networkConnection, isCancellingLaanc = isCancellingLaanc, closeText = closeText, onClick = onShowCancelLaanc)
        }

        LaancLogMapContainer(Modifier.weight(2f), id)
    }
}

@Composable
fun SplitContentContainer(
    modifier: Modifier = Modifier,
    landscapeContent: @Composable () -> Unit,
    portraitContent: @Composable () -> Unit
) {
    // Reading LocalConfiguration makes this recompose when the configuration changes. Only
    // ORIENTATION_LANDSCAPE selects the landscape layout. Portrait, square and undefined values
    // all fall through to the portrait layout.
    val loc = LocalConfiguration.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (loc.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                landscapeContent()
            }

            else -> {
                portraitContent()
            }
        }
    }
}

@Preview(name = "LaancDetailView", showSystemUi = true, showBackground = true)
@Composable
fun LaancDetailViewPreview() {
    // The preview uses the LaancDetailPreview listener with id 0 and a sample title, so it renders
    // without a real view model.
    val listener: LaancDetailListener = LaancDetailPreview()
    LaancDetailView(viewModel = listener, onNavigateBack = {}, id = 0L, title = "123456")
}
