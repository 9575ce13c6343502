package ai.evtalix.aircontrol2.feature.mission.view.index.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.MissionSyncStatusEntity
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.ButtonState
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import java.util.UUID

/**
 * A paging-enabled list to present the user's missions.
 * The offline mission data must be provided by the calling method.
 */
@Composable
fun MissionIndexList(
    lazyListState: LazyListState,
    lazyMissionItems: LazyPagingItems<EvtalixMission>,
    offlineMissions: List<OfflineMissionEntity>,
    buttonStateMap: Map<String, ButtonState>,
    isOnline: Boolean,
    measurementUnitSetting: MeasurementUnitSetting,
    topPadding: Dp,
    isMissionLoading: Boolean,
    requestError: String?,
    onLoadChange: (Boolean) -> Unit,
    resetFilterBarOffset: () -> Unit,
    onError: (String?) -> Unit,
    onSelect: (EvtalixMission) -> Unit,
    onButtonAction: (EvtalixMission, ButtonState) -> Unit,
) {
    // Context is captured here because appendDynamicStateViews runs outside composable code and
    // needs it to resolve the fallback error string with getString.
    val context = LocalContext.current

    // Mission UI item list
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .wrapContentSize(Alignment.TopCenter),
        state = lazyListState,
        contentPadding = PaddingValues(top = topPadding),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // With a null key, rows are identified by position, and the count covers every slot the
        // pager reports, including placeholders that are skipped when the item at that index is
        // null.
        items(
            count = lazyMissionItems.itemCount,
            key = null
        ) { index ->
            lazyMissionItems[index]?.let { mission ->
                val uuid = mission.uuid ?: UUID.randomUUID().toString()
                // A mission counts as downloaded only if a matching offline entry exists and its
                // status is SYNCED; an entry in any other status, or no entry at all, yields
                // false.
                val hasBeenDownloadedForOfflineUse =
                    offlineMissions.firstOrNull {
                        // A mission with no uuid is given a fresh random id here, which in
                        // practice matches no offline entry or buttonStateMap key, so it falls
                        // through to Normal.
                        it.uuid == uuid
                    }?.downloadStatus == MissionSyncStatusEntity.SYNCED

                // A synced download takes priority over any state in buttonStateMap; for example,
                // a SYNCED mission whose map entry holds another state still shows Cached.
                val defaultButtonState =
                    if (hasBeenDownloadedForOfflineUse) ButtonState.Cached(uuid)
                    else buttonStateMap[uuid] ?: ButtonState.Normal(uuid)

                // The action lambda passes along the state computed in this composition, so the
                // caller learns which button state the tap was made in.
                EvtalixMissionItemView(
                    mission,
                    defaultButtonState,
                    isOnline,
                    measurementUnitSetting,
                    onSelect = onSelect,
                    onButtonAction = { onButtonAction(it, defaultButtonState) })
            }
        }

        // Loading callbacks are wrapped so that the filter bar offset is reset each time loading
        // starts (true), before the caller's onLoadChange is informed.
        appendDynamicStateViews(
            context,
            lazyMissionItems,
            onLoadChange = { boolean ->
                if (boolean) resetFilterBarOffset()
                onLoadChange(boolean)
            },
            onError = onError
        )

        // The empty-state message shows only while nothing is loading and no request has failed.
        // Otherwise an empty list shows nothing.
        if (lazyMissionItems.itemCount == 0 && !isMissionLoading) {
            if (requestError.isNullOrEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.no_missions_are_yet_assigned_to_you),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Turns the pager's refresh and append load states into callback calls and, while more pages are
 * loading, a trailing list row. The branches are checked in order, so a refresh state wins over an
 * append state, and a loading state wins over an error.
 */
fun LazyListScope.appendDynamicStateViews(
    context: Context,
    lazyPagingItems: LazyPagingItems<EvtalixMission>,
    onLoadChange: (Boolean) -> Unit,
    onError: (String?) -> Unit
) {
    when {
        // Initial load state
        lazyPagingItems.loadState.refresh is LoadState.Loading -> {
            onLoadChange(true)
            onError(null)
        }

        // Append state
        lazyPagingItems.loadState.append is LoadState.Loading -> {
            onError(null)
            // This row appears below the items only while refresh is not loading and the next page
            // is; this branch leaves the loading flag alone.
            item {
                Row(horizontalArrangement = Arrangement.Center) {
                    Text(text = stringResource(id = R.string.loading_more))
                }
            }
        }

        // Error states.
        lazyPagingItems.loadState.refresh is LoadState.Error -> {
            val refresh = lazyPagingItems.loadState.refresh
            // If the exception carries no localized message, a generic localized text is reported
            // instead, so the error passed on is never null here.
            onError(
                (refresh as LoadState.Error).error.localizedMessage
                    ?: context.getString(R.string.unknown_error_please_try_again)
            )
            // A failed load ends the loading indicator after the error has been reported.
            onLoadChange(false)
        }

        lazyPagingItems.loadState.append is LoadState.Error -> {
            val append = lazyPagingItems.loadState.append
            onError(
                (append as LoadState.Error).error.localizedMessage
                    ?: context.getString(R.string.unknown_error_please_try_again)
            )
            onLoadChange(false)
        }

        // Nominal states
        else -> {
            // Covers the case where neither refresh nor append is loading or failed, and clears
            // both loading and error.
            onLoadChange(false)
            onError(null)
        }
    }
}
