/*
 * Draws one entry of a filter list as a Material 3 chip, picked by index from items, with a check
 * icon and a themed container color while selected. A click sends the chip's toggled copy to
 * onFilterChange first. It then sends a deselected copy of every other entry in filterStates. The
 * click lambda is remembered on the chip, the list and the callback, so it is rebuilt only when
 * one of them changes.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.states.FilterState
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class FilterChipItem(
    private val items: List<FilterState>,
    private val filterStates: List<FilterState>,
    private val onFilterChange: (FilterState) -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The index must lie within items, or the list lookup throws; the scope argument is not
        // read.
        val chipItem = items[i]
        FilterChip(
            selected = chipItem.selected,
            onClick = remember(chipItem, filterStates, onFilterChange) {
                {
                    // Reporting the toggle before the deselects lets a single click both flip this
                    // chip and clear its peers.
                    onFilterChange(
                        chipItem.copy(selected = !chipItem.selected)
                    )
                    // Entries that are not equal to chipItem each get a deselect call, even ones
                    // already unselected; the mapped list is discarded.
                    filterStates.filterNot { it == chipItem }
                        .map { item ->
                            onFilterChange(item.copy(selected = false))
                        }
                }
            },
            label = {
                Text(text = chipItem.status.toString())
            },
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = LocalAppColors.current.filterSelectedColor,
                selectedLabelColor = LocalTextStyle.current.color,
                selectedLeadingIconColor = LocalTextStyle.current.color,
                selectedTrailingIconColor = LocalTextStyle.current.color,
            ),
            // The leading icon is only shown on selected chips
            leadingIcon = if (chipItem.selected) {
                { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
            } else {
                null
            },
        )
    }
}
