/*
 * Shows a list of tags as a read-only row of chips, with an optional bold title above it. Each Tag
 * is wrapped as a TagUI and passed to TagLazyRow. The wrapping is remembered per tags list, so it
 * is rebuilt only when a different list is passed in.
 */
package ai.evtalix.aircontrol2.feature.tags.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagUI
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

@Composable
fun TagSection(
    tags: List<Tag>,
    showTitle: Boolean = true,
) {
    // Read-only view: every tag is wrapped as a TagUI with fixed flags.
    val ui = remember(tags) { tags.map { TagUI(it, true, false) } }

    // With an empty list nothing is drawn at all, not even the title.
    if (tags.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (showTitle) {
                Text(
                    text = stringResource(R.string.tags),
                    fontWeight = FontWeight.Bold,
                )
            }
            // The empty click handler means tapping a chip changes nothing here.
            TagLazyRow(
                tags = ui,
                onClick = {},
            )
        }
    }
}
