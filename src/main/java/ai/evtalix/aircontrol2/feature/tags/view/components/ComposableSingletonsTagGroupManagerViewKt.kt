/*
 * Preview content for TagGroupManagerView, held as two stored composable lambdas that take no
 * parameters and read no state. Both render the same fixed sample: two tag groups with three tags
 * each, one preselected tag, an onAdd that does nothing, and 16 dp padding. Each time a lambda
 * runs it builds fresh lists, so the content is the same on every run. Nothing in code ties the
 * two copies of the sample together.
 */
package ai.evtalix.aircontrol2.feature.tags.view.components

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * onAdd ignores the list it receives and selectedTags is a constant list, so interacting with the
 * preview never changes the selection shown. Tag ids 1 to 3 appear again in the second group, so
 * an id alone does not single out one tag in this sample.
 */
internal val tagGroupManagerViewFirstPreview: @Composable () -> Unit =
    {
        TagGroupManagerView(
            tagGroups = listOf(
                TagGroup(
                    1,
                    "My Tags",
                    "ADD8E6",
                    listOf(
                        Tag(
                            1,
                            "Tag 1",
                            "#ADD8E6",
                            1,
                        ),
                        Tag(
                            2,
                            "Tag 2",
                            "#ADD8E6",
                            1,
                        ),
                        Tag(
                            3,
                            "Tag 3",
                            "#ADD8E6",
                            1,
                        ),
                    )
                ),
                TagGroup(
                    2,
                    "Other Tag Group",
                    "ADD8E6",
                    listOf(
                        Tag(
                            1,
                            "First Tag",
                            "#E23F44",
                            2,
                        ),
                        Tag(
                            2,
                            "Second Tag",
                            "#E23F44",
                            2,
                        ),
                        Tag(
                            3,
                            "Third Tag",
                            "#E23F44",
                            2,
                        ),
                    )
                )
            ),
            selectedTags = listOf(
                Tag(
                    1,
                    "First Tag",
                    "#E23F44",
                    1,
                )
            ),
            onAdd = { },
            modifier = Modifier.padding(16.dp),
        )
    }

/**
 * Builds the same sample data and arguments as tagGroupManagerViewFirstPreview. Any change to one
 * should be mirrored in the other.
 */
internal val tagGroupManagerViewSecondPreview: @Composable () -> Unit =
    {
        TagGroupManagerView(
            tagGroups = listOf(
                TagGroup(
                    1,
                    "My Tags",
                    "ADD8E6",
                    listOf(
                        Tag(
                            1,
                            "Tag 1",
                            "#ADD8E6",
                            1,
                        ),
                        Tag(
                            2,
                            "Tag 2",
                            "#ADD8E6",
                            1,
                        ),
                        Tag(
                            3,
                            "Tag 3",
                            "#ADD8E6",
                            1,
                        ),
                    )
                ),
                TagGroup(
                    2,
                    "Other Tag Group",
                    "ADD8E6",
                    listOf(
                        Tag(
                            1,
                            "First Tag",
                            "#E23F44",
                            2,
                        ),
                        Tag(
                            2,
                            "Second Tag",
                            "#E23F44",
                            2,
                        ),
                        Tag(
                            3,
                            "Third Tag",
                            "#E23F44",
                            2,
                        ),
                    )
                )
            ),
            selectedTags = listOf(
                Tag(
                    1,
                    "First Tag",
                    "#E23F44",
                    1,
                )
            ),
            onAdd = { },
            modifier = Modifier.padding(16.dp),
        )
    }
