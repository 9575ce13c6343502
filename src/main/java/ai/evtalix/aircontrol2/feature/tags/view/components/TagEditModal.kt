/*
 * Shows TagGroupManagerView inside a bottom sheet, passing the groups, the selection and onAdd
 * straight through.
 */
package ai.evtalix.aircontrol2.feature.tags.view.components

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.ui.compose.BaseBottomSheet
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagEditModal(
    show: Boolean,
    onShowChanged: ((Boolean) -> Unit),
    tagGroups: List<TagGroup>,
    selectedTags: List<Tag>,
    onAdd: ((List<Tag>) -> Unit)
) {
    // show and onShowChanged go to BaseBottomSheet unchanged. The modal keeps no visibility state,
    // so the caller owns it.
    BaseBottomSheet(
        show = show,
        onShowChanged = onShowChanged,
    ) {
        // Adding tags does not call onShowChanged here, so whether the sheet closes after an add
        // is up to the caller.
        TagGroupManagerView(
            modifier = Modifier.padding(16.dp),
            tagGroups = tagGroups,
            selectedTags = selectedTags,
            onAdd = onAdd
        )
    }
}
