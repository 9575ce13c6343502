package ai.evtalix.aircontrol2.feature.tags.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.tags.model.EditableTagGroup
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.model.TagUI
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.ConfirmationButton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Displays a list of tag groups and allows the user to select tags from them.
 *
 * @param tagGroups The list of [TagGroup] to display.
 * @param selectedTags The list of [Tag] that are already selected. These will be filtered out of the displayed tags.
 * @param onAdd A callback invoked with a list of [Tag] when the add button is clicked, containing all currently selected tags.
 * @param modifier A [Modifier] to apply to this view.
 */
@Composable
fun TagGroupManagerView(
    tagGroups: List<TagGroup>,
    selectedTags: List<Tag>,
    onAdd: (tags: List<Tag>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Manage the state of the tag groups, including which tags are selected.
    val tagGroupsStateContainer = remember(tagGroups, selectedTags) {
        // Groups are keyed by id, so a repeated group id keeps only the last group. Tags whose id
        // is already in selectedTags are dropped, and every tag starts unselected.
        val tagGroupUiModels = tagGroups.associate { group ->
            val filteredTags = group.tags.filter { tag -> selectedTags.none { it.id == tag.id } }
            group.id to EditableTagGroup(
                id = group.id,
                name = group.name,
                color = group.color,
                tags = filteredTags.associate { it.id to TagUI(it, false, false) }
            )
        }
        // Only keep groups that have at least one tag to display.
        mutableStateOf(tagGroupUiModels.filter { it.value.tags.isNotEmpty() })
    }
    // A new list is built each time the map is replaced, which happens on every toggle. New
    // tagGroups or selectedTags also reset every selection.
    val tagGroupsState by remember(tagGroupsStateContainer.value) {
        mutableStateOf(tagGroupsStateContainer.value.values.toList())
    }

    // The state is read when the button is clicked, not when the lambda is built, so the current
    // selection is sent. Tags come in group order, then tag order, and the list is empty if
    // nothing is selected.
    val onAddButtonClick = remember(tagGroupsStateContainer, onAdd) {
        {
            val selectedTags = tagGroupsStateContainer.value.values.flatMap { tagGroup ->
                tagGroup.tags.values.filter { it.isSelected }.map { it.tag }
            }
            onAdd(selectedTags)
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ConfirmationButton(
            text = stringResource(R.string.add),
            onClick = onAddButtonClick
        )

        LazyColumn {
            items(tagGroupsState) { tagGroup ->
                val onTagClick = remember(tagGroupsStateContainer) {
                    { editableTag: TagUI ->
                        val currentMap = tagGroupsStateContainer.value.toMutableMap()
                        // The group is looked up by the tag's own tagGroupId. If no displayed
                        // group has that id, or that group lacks the tag id, the click changes
                        // nothing.
                        val targetGroup = currentMap[editableTag.tag.tagGroupId]
                        val tags = targetGroup?.tags?.toMutableMap()

                        // The new flag is the inverse of the clicked TagUI's isSelected. The
                        // stored entry supplies every other field.
                        val newTagUI = tags?.get(editableTag.tag.id)?.copy(
                            isSelected = !editableTag.isSelected
                        )

                        if (newTagUI != null && tags != null && targetGroup != null) {
                            tags[editableTag.tag.id] = newTagUI
                            currentMap[targetGroup.id] = targetGroup.copy(tags = tags)
                            tagGroupsStateContainer.value = currentMap
                        }
                    }
                }
                TagGroupView(
                    tagGroup = tagGroup,
                    onClick = onTagClick
                )
            }
        }
    }
}

/**
 * Displays a single tag group, including its title and a row of tags.
 *
 * @param tagGroup The [EditableTagGroup] to display.
 * @param onClick A callback invoked when a tag within the group is clicked.
 * @param modifier A [Modifier] to apply to this view.
 */
@Composable
fun TagGroupView(
    tagGroup: EditableTagGroup,
    onClick: (TagUI) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is rebuilt when the group's tag values change, for example after a toggle copies the
    // group with a new tag map.
    val tagGroupTagsState by remember(tagGroup.tags.values) {
        mutableStateOf(tagGroup.tags.values.toList())
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TagGroupTitle(title = tagGroup.name)
        TagLazyRow(
            tags = tagGroupTagsState,
            onClick = onClick
        )
    }
}

/**
 * Displays the title of a tag group, with horizontal dividers on either side.
 *
 * @param title The title to display.
 */
@Composable
fun TagGroupTitle(
    title: String
) {
    // Both dividers and the title share this colour at 80% alpha.
    val dividerColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers have weight 1f, so they split the leftover width equally and keep the
        // title centred.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 0.5.dp,
            color = dividerColor
        )

        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = title,
            style = MaterialTheme.typography.labelMedium,
            color = dividerColor,
            fontWeight = FontWeight.Light
        )

        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = 0.5.dp,
            color = dividerColor
        )
    }
}

@Composable
fun TagGroupPreview() {
    EvtalixTheme {
        TagGroupView(
            tagGroup = EditableTagGroup(
                id = 1L,
                name = "Aircraft Condition",
                color = "#808080",
                tags = mapOf(
                    1L to TagUI(Tag(1L, "UAF Scratch", null, 1L), false, false),
                    2L to TagUI(Tag(2L, "Wing Dent", null, 1L), false, false),
                    3L to TagUI(Tag(3L, "Nominal", null, 1L), false, false)
                )
            ),
            onClick = { }
        )
    }
}

@Composable
fun TagGroupPreviewDark() {
    EvtalixTheme {
        TagGroupView(
            tagGroup = EditableTagGroup(
                id = 1L,
                name = "Aircraft Condition",
                color = "#808080",
                tags = mapOf(
                    1L to TagUI(Tag(1L, "UAF Scratch", null, 1L), false, false),
                    2L to TagUI(Tag(2L, "Wing Dent", null, 1L), false, false),
                    3L to TagUI(Tag(3L, "Nominal", null, 1L), false, false)
                )
            ),
            onClick = { }
        )
    }
}
