/*
 * Renders the body of a mission filter-and-sort sheet as one stateless Compose column. It only
 * reads the given FilterAndSortState and reports each choice through a callback, so a choice shows
 * on screen only after the caller passes updated state back in. The column holds a heading, a
 * restore-defaults link, an explanatory note, an optional display selector, status chips, and two
 * segmented selectors for sort field and sort order. Each segmented selector builds its labels
 * from an enum's values() list and uses that same list to find the selected index and to map a
 * tapped index back to a constant.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.buttons.EvtalixSegmentedButton
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.feature.mission.states.MissionViewStateOptions
import ai.evtalix.aircontrol2.feature.mission.states.SortState
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.theme.LocalAppColors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Permissions only control whether the display selector appears. Each callback receives a complete
 * new value: a view option, a FilterState, or a whole SortState.
 */
@Composable
internal fun EvtalixMissionFilterSheetContent(
    onRestoreDefaults: () -> Unit,
    permissions: MissionPermissions,
    state: FilterAndSortState,
    onMissionViewChange: (MissionViewStateOptions) -> Unit,
    onFilterChange: (FilterState) -> Unit,
    onSortChange: (SortState) -> Unit,
) {
    // The 2.dp spacedBy gap comes on top of each child's own padding. For example, a heading with
    // 0.dp bottom padding still sits 2.dp above the next child.
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp,
                    bottom = 0.dp,
                ),
            text = stringResource(R.string.filter_sort_options),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
        // Tapping anywhere in the link calls onRestoreDefaults. The character offset that
        // ClickableText passes to the lambda is ignored.
        ClickableText(
            text = AnnotatedString(stringResource(R.string.restore_defaults)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 10.dp,
                ),
            style = TextStyle(
                color = LocalAppColors.current.textButtonEnabled,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            ),
            onClick = { onRestoreDefaults() },
        )
        // The divider uses onSurfaceVariant at 20% alpha and is inset 16.dp on each side, matching
        // the text padding.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2F)
        )
        // The approved-missions resource is semi-bold. It is followed in light weight by a space,
        // the flown-in resource, a line break and the cannot-fly resource, so the note renders as
        // two lines.
        val description = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append(stringResource(R.string.approved_missions))
            }
            withStyle(style = SpanStyle(fontWeight = FontWeight.Light)) {
                append(" ")
                append(stringResource(R.string.flown_in_aircontrol))
                append("\n")
                append(stringResource(R.string.cannot_fly_mission))
            }
        }

        // The note is drawn at 80% alpha of onSurfaceVariant, which is dimmer than the section
        // headings that use onSurface.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 6.dp,
                    bottom = 0.dp,
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8F),
            text = description,
            style = MaterialTheme.typography.labelMedium
        )
        // The display selector is only offered to users allowed to view all missions
        if (permissions.view == EvtalixPermissionRoleType.ALL) {
            // This heading is inside the permission check, so users without ALL view permission
            // see neither it nor the selector.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 12.dp,
                        bottom = 0.dp,
                    ),
                text = stringResource(R.string.display),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            // The list follows enum declaration order. Because state.missionViewState.option is a
            // constant of this same enum, indexOf always finds it and never returns -1.
            val options = MissionViewStateOptions.values().toList()
            // The tapped index points into the same options list used for the labels. valueOf on
            // that constant's name therefore yields options[filterIndex] itself.
            EvtalixSegmentedButton(
                items = options.map { stringResource(it.displayNameId) },
                modifier = Modifier.padding(horizontal = 16.dp),
                selectedIndex = options.indexOf(state.missionViewState.option)
            ) { filterIndex ->
                onMissionViewChange(MissionViewStateOptions.valueOf(options[filterIndex].name))
            }
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 0.dp,
                ),
            text = stringResource(R.string.show_status),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // The whole filter list goes to FilterChipsLayout, and its onFilterChange is forwarded
        // unchanged. How a single chip change turns into a FilterState is decided there.
        FilterChipsLayout(list = state.filterStates, onFilterChange = onFilterChange)

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 0.dp,
                ),
            text = stringResource(R.string.sort_by),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )

        // Labels and selection both use this list, so label position i always stands for
        // sortBys[i].
        val sortBys = SortState.SortBy.values().toList()

        // copy keeps the current sortOrder and replaces only sortBy. For example, with sortOrder
        // unchanged, tapping index 1 emits a SortState whose sortBy is sortBys[1].
        EvtalixSegmentedButton(
                items = sortBys.map { stringResource(it.displayNameId) },
                modifier = Modifier.padding(horizontal = 16.dp),
                selectedIndex = sortBys.indexOf(state.sortState.sortBy),
                ) { sortIndex ->
            onSortChange(state.sortState.copy(sortBy = SortState.SortBy.valueOf(sortBys[sortIndex].name)))
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 0.dp,
                ),
            text = stringResource(R.string.sort_order),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )

        // This selector mirrors the sort-field one, using SortOrder's declaration order for both
        // labels and selection.
        val sortOrders = SortState.SortOrder.values().toList()
        // copy keeps the current sortBy and replaces only sortOrder. Each selector therefore
        // changes one field and leaves the other as it was.
        EvtalixSegmentedButton(
            items = sortOrders.map { stringResource(it.displayNameId) },
            modifier = Modifier.padding(horizontal = 16.dp),
            selectedIndex = sortOrders.indexOf(state.sortState.sortOrder),
        ) { sortIndex ->
            onSortChange(state.sortState.copy(sortOrder = SortState.SortOrder.valueOf(sortOrders[sortIndex].name)))
        }
    }
}
