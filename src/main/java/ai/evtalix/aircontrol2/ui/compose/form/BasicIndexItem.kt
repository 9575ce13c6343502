/*
 * Builds a generic paged index screen in Compose: a titled scaffold with an optional add action,
 * wrapping a pull-to-refresh list of paging items. BasicIndexScreen hands the items to
 * appendDynamicStateViews and then passes everything down to BasePaginatedList, which passes it to
 * BasicIndexItemList. The caller's IndexLoadState drives the refresh spinner and the error row,
 * while the paging library's own load states decide the empty message and the footer spinner.
 * BasicIndexItem, BasicIndexContent and BasicIndexRow render one entry as a title, an optional
 * status badge and label/value rows.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.AddButton
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.ui.compose.EvtalixStatusText
import ai.evtalix.aircontrol2.ui.compose.form.model.BasicIndexItemModel
import ai.evtalix.aircontrol2.ui.compose.form.model.IndexLoadState
import ai.evtalix.aircontrol2.ui.compose.form.model.appendDynamicStateViews
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Screen-level entry point: the caller owns loadState and scrollState and passes them in, and item
 * renders each loaded element, drawing nothing by default.
 */
@Composable
fun <T : Any> BasicIndexScreen(
    title: String,
    items: LazyPagingItems<T>,
    scrollState: LazyListState,
    loadState: IndexLoadState,
    emptyListMessage: String,
    canCreate: Boolean,
    onLoadStateChange: (IndexLoadState) -> Unit,
    onNavigateBack: () -> Unit,
    onAdd: () -> Unit,
    onRefresh: () -> Unit,
    item: @Composable (T) -> Unit = { }
) {
    val context = LocalContext.current

    // This runs on every recomposition, before the scaffold, and receives the items and the
    // onLoadStateChange callback.
    appendDynamicStateViews(context, items, onLoadStateChange)

    EvtalixScaffoldWithNavigation(
        title = title,
        onNavigateBack = onNavigateBack,
        actions = {
            if (canCreate) {
                AddButton(onAdd)
            }
        }
    ) {
        BasePaginatedList(
            items = items,
            emptyListMessage = emptyListMessage,
            scrollState = scrollState,
            loadState = loadState,
            onRefresh = onRefresh,
            contentItem = item
        )
    }
}

/**
 * The pull-to-refresh indicator shows only while loadState is Refreshing, so an Error or any other
 * state hides it even if a fetch is still running.
 */
@Composable
fun <T : Any> BasePaginatedList(
    items: LazyPagingItems<T>,
    emptyListMessage: String,
    scrollState: LazyListState,
    loadState: IndexLoadState,
    onRefresh: () -> Unit,
    headerItem: @Composable (() -> Unit)? = null,
    contentItem: @Composable (T) -> Unit
) {
    // Pull Refresh
    PullToRefreshBox(
        isRefreshing = loadState is IndexLoadState.Refreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize()
    ) {
        BasicIndexItemList(
            items = items,
            emptyListMessage = emptyListMessage,
            loadState = loadState,
            scrollState = scrollState,
            onErrorClick = onRefresh,
            headerItem = headerItem,
            contentItem = contentItem
        )
    }
}

/**
 * The list content is laid out in a fixed order: optional header, then either the error row or the
 * empty message, then the paged items, then the append spinner.
 */
@Composable
fun <T: Any> BasicIndexItemList(
    items: LazyPagingItems<T>,
    emptyListMessage: String,
    loadState: IndexLoadState,
    scrollState: LazyListState,
    onErrorClick: () -> Unit,
    headerItem: @Composable (() -> Unit)?,
    contentItem: @Composable (T) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = scrollState
    ) {
        // Header
        if (headerItem != null) {
            item {
                headerItem()
            }
        }

        // This is the paging library's refresh state, separate from the caller's IndexLoadState
        // passed as loadState.
        val refreshState = items.loadState.refresh

        // An Error from the caller takes precedence, so the empty message never appears together
        // with the error row.
        if (loadState is IndexLoadState.Error) {
            item {
                IndexErrorItem(loadState, onClick = onErrorClick)
            }
        } else if (items.itemCount == 0 && refreshState is LoadState.NotLoading) {
            item {
                EmptyListItem(message = emptyListMessage)
            }
        }

        // Items
        items(items.itemCount) { index ->
            PagedItem(items = items, index = index, content = contentItem)
        }

        // Loading
        if (items.loadState.append is LoadState.Loading) {
            item {
                LoadingItem()
            }
        }
    }
}

/**
 * The whole card, including its bottom divider, is one click target; labelWidth fixes the width of
 * the label column for every row.
 */
@Composable
fun BasicIndexItem(data: BasicIndexItemModel, labelWidth: Dp, onClick: () -> Unit) {
    Box(
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(data.title)
                Box(contentAlignment = Alignment.TopStart) {
                    // The status badge is optional; the empty Box stays in place when status is
                    // null.
                    if (data.status != null) {
                        EvtalixStatusText(
                            Modifier,
                            data.status.text,
                            data.status.color,
                            true
                        )
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                data.items.forEach {
                    // Rows are drawn in list order at 12.sp, each with the same labelWidth so the
                    // values line up.
                    BasicIndexContent(it.title, it.value, fontSize = 12.sp, titleWidth = labelWidth)
                }
            }
            HorizontalDivider()
        }
    }
}


/**
 * The same fontSize is given to both the label and the value, so both texts in a row share one
 * size.
 */
@Composable
fun BasicIndexContent(title: String, content: String, fontSize: TextUnit, titleWidth: Dp) {
    BasicIndexRow(title, labelSize = fontSize, titleWidth) {
        Text(
            text = content,
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = fontSize
            )
        )
    }
}

/**
 * Use this to create an entry on a BasicIndexItem
 */
@Composable
fun BasicIndexRow(
    prefix: String,
    labelSize: TextUnit,
    labelWidth: Dp,
    value: @Composable () -> Unit
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the label and the value are
    // centred against each other.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The fixed-width box keeps the value column aligned across rows; a prefix longer than
        // labelWidth wraps inside the box.
        Box(modifier = Modifier.width(labelWidth), contentAlignment = Alignment.TopStart) {
            Text(
                text = prefix,
                color = LocalTextStyle.current.color,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = labelSize,
                )
            )
        }
        // The value slot follows the label box directly, with no spacing added between them.
        value()
    }
}

// MARK: - Previews
@Preview(showBackground = true)
@Composable
fun BasicIndexListPreview() {
    EvtalixTheme(false) {
    }
}
