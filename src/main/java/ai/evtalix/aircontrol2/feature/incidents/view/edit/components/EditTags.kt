/*
 * Shows an incident's tags in a form field and lets the user add or remove them. EditTags wraps
 * each selected Tag in a TagUI and passes the list to TagRowContainer, which lays it out in a
 * TagLazyRow. The field's action sets the local showModal flag that TagEditModal receives. Tags
 * confirmed in the modal go to onTagsAdded. A removal from the row is turned back into its Tag and
 * sent to onTagRemoved.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.feature.tags.model.TagUI
import ai.evtalix.aircontrol2.feature.tags.view.components.TagEditModal
import ai.evtalix.aircontrol2.feature.tags.view.components.TagLazyRow
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldBackgroundItem
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.util.ext.conditional
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
internal fun EditTags(
    selectedTags: List<Tag>,
    onTagsAdded: (List<Tag>) -> Unit,
    onTagRemoved: (Tag) -> Unit,
    tagGroups: List<TagGroup>,
    isEnabled: Boolean
) {
    var showModal by remember { mutableStateOf(false) }
    // Rebuilt only when selectedTags changes, and every item is marked both selected and
    // deletable, since this row shows only chosen tags.
    val tagUI = remember(selectedTags) {
        selectedTags.map { TagUI(tag = it, isSelected = true, isDeletable = true) }
    }
    TagEditModal(showModal, { showModal = it }, tagGroups, selectedTags, { tags ->
        onTagsAdded.invoke(tags)
        // Clearing the flag after handing the tags up closes the modal once tags are added.
        showModal = false
    })
    FormFieldContainer(
        stringResource(id = R.string.tags),
        actionText = stringResource(id = R.string.add_tag),
        onUpdate = { showModal = true },
        enabled = isEnabled
    ) {
        FormFieldBackgroundItem {
            TagRowContainer(
                Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    // Keep a fixed height while there are no tags to show
                    .conditional(tagUI.isEmpty()) {
                        height(25.dp)
                    }, tagUI = tagUI, onTagRemoved)
        }
    }
}

@Composable
fun TagRowContainer(
    modifier: Modifier = Modifier,
    tagUI: List<TagUI>,
    onTagRemoved: (Tag) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered per onTagRemoved, so TagLazyRow gets the same lambda across recompositions
        // until that callback changes.
        val onTagUIRemoved = remember(onTagRemoved) {
            { ui: TagUI -> onTagRemoved.invoke(ui.tag) }
        }
        TagLazyRow(tagUI, onTagUIRemoved)
    }
}
