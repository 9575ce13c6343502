/*
 * Renders tags as chips. TagLazyRow lays out a horizontally scrolling row of TagUI entries spaced
 * 8 dp apart. It passes each entry's tag and its selected and deletable flags to TagItemView,
 * which hands them straight to EvtalixChip. A click travels back up as the whole TagUI item, so
 * the caller also gets that item's flags.
 */
package ai.evtalix.aircontrol2.feature.tags.view.components

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagUI
import ai.evtalix.aircontrol2.ui.compose.EvtalixChip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun TagItemView(
    tag: Tag,
    selected: Boolean,
    deletable: Boolean,
    onClick: () -> Unit,
) {
    EvtalixChip(
        hexColor = tag.color,
        text = tag.name,
        selected = selected,
        deletable = deletable,
        onClick = onClick,
    )
}

@Composable
fun TagLazyRow(
    tags: List<TagUI>,
    onClick: (TagUI) -> Unit,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(tags) { item ->
            TagItemView(
                tag = item.tag,
                deletable = item.isDeletable,
                selected = item.isSelected,
                onClick = { onClick(item) },
            )
        }
    }
}
