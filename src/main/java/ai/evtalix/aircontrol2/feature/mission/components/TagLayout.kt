/*
 * Shows a tag section with a title, an add button and a row of the selected tags, each of which
 * can be removed. The only local state is the showModal flag. The add button sets it, and
 * confirming in TagEditModal passes the chosen tags up through onTagsAdded and clears it. The
 * selected tags are owned by the caller, so the row changes only when the caller passes a new
 * list.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.TagRowContainer
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.model.TagUI
import ai.evtalix.aircontrol2.feature.tags.view.components.TagEditModal
import ai.evtalix.aircontrol2.ui.compose.UpdateFieldTextButton
import ai.evtalix.aircontrol2.util.ext.conditional
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TagLayout(
    selectedTags: List<Tag>,
    onTagsAdded: ((List<Tag>) -> Unit),
    onTagRemoved: ((Tag) -> Unit),
    tagGroups: List<TagGroup>,
    enabled: Boolean,
) {
    // Kept with remember, so the modal's open state survives recomposition but not recreation of
    // the activity.
    var showModal by remember { mutableStateOf(false) }
    // Rebuilt only when selectedTags changes by equality, so recompositions caused by showModal
    // reuse the same list.
    val tagUI = remember(selectedTags) {
        selectedTags.map { tag -> TagUI(tag, true, true) }
    }
    // The modal is always in the composition, and showModal alone controls whether it shows.
    // Confirming new tags forwards them and then closes it. Other close or open requests come back
    // through onShowChanged.
    TagEditModal(
        show = showModal,
        onShowChanged = { showModal = it },
        tagGroups = tagGroups,
        selectedTags = selectedTags,
        onAdd = { tags ->
            onTagsAdded(tags)
            showModal = false
        }
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // spacedBy puts an 8 dp gap between the title and the button.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(R.string.tags),
                Modifier
                    .padding(start = 12.dp, top = 16.dp, bottom = 8.dp)
                    .wrapContentSize()
                    .wrapContentSize(Alignment.BottomStart),
                color = LocalTextStyle.current.color,
                style = MaterialTheme.typography.titleMedium,
            )
            // fillMaxWidth takes the row's remaining width, and wrapContentSize(CenterEnd) then
            // pushes the button to its right edge. enabled is passed only to this button.
            UpdateFieldTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.CenterEnd),
                label = stringResource(R.string.add_tag),
                enabled = enabled,
                onClick = { showModal = true },
            )
        }
        // onTagRemoved goes straight to the row, so a removal is reported to the caller without
        // changing anything here.
        ItemWrapper {
            // Keep a fixed height while there are no tags to show
            TagRowContainer(
                modifier = Modifier
                    .conditional(tagUI.isEmpty()) { height(25.dp) },
                tagUI = tagUI,
                onTagRemoved = onTagRemoved
            )
        }
    }
}
