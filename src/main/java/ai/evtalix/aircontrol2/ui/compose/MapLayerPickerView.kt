/*
 * Renders a scrollable map-settings panel from a UiMapSetting snapshot: a pinned close button, a
 * base-map section, then one section per layer group. Nothing here holds its own state: expansion,
 * selection and switch values are all read from the passed model, and each tap is turned into a
 * UiMapSettingEvent for the caller. The panel only changes after the caller supplies a new
 * UiMapSetting. mapStyleSection and mapLayerSection add their items into the shared LazyColumn and
 * compute each row's place within its group. BaseMapSetting uses that place to round only the
 * group's outer corners, and MapLayerSetting and MapRadioSetting wrap it with a switch or a radio
 * button.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.map.map_settings.model.ListItemPosition
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiExpandedItemKey
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapGroupStatus
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapSetting
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapSettingEvent
import ai.evtalix.aircontrol2.feature.map.map_settings.model.UiMapStyleGroup
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.theme.radioButtonColors
import ai.evtalix.aircontrol2.theme.switchColors
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Builds the whole panel inside one LazyColumn; the opt-in is required by stickyHeader. With null
 * mapSettings the list holds only the close row, a collapsed base-map header that still emits
 * expand events, and no layer sections. onDismiss is a plain callback, not an event, and both
 * callbacks default to doing nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MapLayerPickerView(
    mapSettings: UiMapSetting?,
    onDismiss: () -> Unit = {},
    onMapSettingEvent: (UiMapSettingEvent) -> Unit = {},
) {
    Surface {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
            contentPadding = PaddingValues(0.dp),
        ) {
            // stickyHeader keeps the close button pinned while the list scrolls. The
            // surface-coloured background hides rows scrolling beneath it instead of letting them
            // show through.
            stickyHeader {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface),
                    horizontalArrangement = Arrangement.End,
                ) {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                }
            }
            // The base-map group may be null; mapStyleSection then draws only its header.
            // Expansion events for this group use the fixed MapGroup key, unlike layer sections,
            // which are keyed by their section id.
            mapStyleSection(
                mapSettings?.mapGroups,
                onExpandedChanged = {
                    onMapSettingEvent(UiMapSettingEvent.ExpandItem(UiExpandedItemKey.MapGroup, it))
                },
                onClick = {
                    onMapSettingEvent(UiMapSettingEvent.SelectBaseMap(it))
                },
                onModifierToggle = { id, isEnabled ->
                    onMapSettingEvent(UiMapSettingEvent.ToggleModifier(id, isEnabled))
                },
            )
            // One header-plus-rows block is emitted per section group, in list order. Each block
            // tags its expand event with its own section id, so sections open and close
            // independently.
            mapSettings?.sectionGroups?.forEach { item ->
                mapLayerSection(
                    layerSection = item,
                    onExpandedChanged = { expanded ->
                        onMapSettingEvent(
                            UiMapSettingEvent.ExpandItem(
                                UiExpandedItemKey.SectionGroup(item.section.id),
                                expanded,
                            ),
                        )
                    },
                    onCheckedChange = { id, newValue ->
                        onMapSettingEvent(UiMapSettingEvent.ToggleLayer(id, newValue))
                    },
                    onToggleAll = { key, value ->
                        onMapSettingEvent(UiMapSettingEvent.ToggleSectionGroup(key, value))
                    },
                )
            }
        }
    }
}

/**
 * Emits the base-map header, then, only when expanded, radio rows for base maps, a 16dp gap, and
 * switch rows for modifiers. The default onModifierToggle ignores toggles for callers that don't
 * handle them.
 */
fun LazyListScope.mapStyleSection(
    mapGroup: UiMapStyleGroup?,
    onExpandedChanged: (Boolean) -> Unit,
    onClick: (String) -> Unit,
    onModifierToggle: (String, Boolean) -> Unit = { _, _ -> },
) {
    item {
        MapSectionHeader(
            title = stringResource(R.string.base_map),
            expanded = mapGroup?.isExpanded ?: false,
            onExpandedChanged = onExpandedChanged,
        )
    }
    // A null or collapsed group leaves only the header item, so the list shrinks to one row for
    // this section.
    if (mapGroup != null && mapGroup.isExpanded) {
        // The lambda's key is the index. Missing neighbours come back as null from getOrNull and
        // decide the corner style: with three base maps, index 0 has no top neighbour (TOP), index
        // 1 has both (MIDDLE), and index 2 has no bottom neighbour (BOTTOM). A lone base map has
        // neither, so it is SINGLE.
        itemsIndexed(mapGroup.baseMaps) { key, value ->
            val topItem = mapGroup.baseMaps.getOrNull(key - 1)
            val bottomItem = mapGroup.baseMaps.getOrNull(key + 1)
            val position =
                if (topItem == null && bottomItem == null) {
                    ListItemPosition.SINGLE
                } else if (topItem == null) {
                    ListItemPosition.TOP
                } else if (bottomItem == null) {
                    ListItemPosition.BOTTOM
                } else {
                    ListItemPosition.MIDDLE
                }
            MapRadioSetting(
                id = value.baseMap.id,
                title = value.baseMap.name,
                description = value.baseMap.description,
                thumbnailUrl = value.baseMap.imgUrl,
                enabled = value.isSelected,
                position = position,
                onClick = onClick,
            )
        }
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Modifiers are positioned as their own group, so their rounded corners start and end
        // independently of the base-map rows above the spacer.
        itemsIndexed(mapGroup.modifiers) { key, value ->
            val topItem = mapGroup.modifiers.getOrNull(key - 1)
            val bottomItem = mapGroup.modifiers.getOrNull(key + 1)
            val position =
                if (topItem == null && bottomItem == null) {
                    ListItemPosition.SINGLE
                } else if (topItem == null) {
                    ListItemPosition.TOP
                } else if (bottomItem == null) {
                    ListItemPosition.BOTTOM
                } else {
                    ListItemPosition.MIDDLE
                }
            // Tapping the row sends the inverse of the current isEnabled, while the switch sends
            // its new value. Both reach onModifierToggle with the modifier id, so either path
            // produces the same event.
            BaseMapSetting(
                title = value.modifier.title,
                description = value.modifier.description,
                thumbnailUrl = value.modifier.thumbnailUrl,
                position = position,
                onClick = {
                    onModifierToggle(value.modifier.id, !value.isEnabled)
                },
            ) {
                Switch(
                    checked = value.isEnabled,
                    onCheckedChange = { onModifierToggle(value.modifier.id, it) },
                    colors = switchColors(),
                )
            }
        }
    }
}

/**
 * Emits a section header with an enable/disable-all action, the layer rows when expanded, and a
 * 16dp spacer in every case. A null layerSection yields a header with an empty title that reads as
 * collapsed.
 */
fun LazyListScope.mapLayerSection(
    layerSection: UiMapGroupStatus?,
    onExpandedChanged: (Boolean) -> Unit,
    onCheckedChange: (String, Boolean) -> Unit,
    onToggleAll: (String, Boolean) -> Unit,
) {
    item {
        MapSectionHeader(
            title = layerSection?.section?.title ?: "",
            expanded = layerSection?.isExpanded ?: false,
            content = {
                val title =
                    if (layerSection?.isEnabled == true) {
                        // The label names the opposite of the current state: an enabled section
                        // offers "disable all", and an enabled flag that is false or absent offers
                        // "enable all". Tapping sends the inverted isEnabled with the section id.
                        // When the section or id is null, nothing is sent.
                        stringResource(id = R.string.disable_all)
                    } else {
                        stringResource(id = R.string.enable_all)
                    }
                Text(
                    modifier =
                        Modifier.clickable(
                            onClick = {
                                layerSection?.section?.id?.let { id ->
                                    onToggleAll(id, !layerSection.isEnabled)
                                }
                            },
                        ),
                    text = title,
                    color = LocalTextStyle.current.color,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium,
                )
            },
            onExpandedChanged = onExpandedChanged,
        )
    }
    // Rows appear only for a non-null, expanded section, so a collapsed section contributes just
    // its header and the trailing spacer.
    if (layerSection != null && layerSection.isExpanded) {
        // Uses the same neighbour test as the base-map rows. A section with a single layer gets
        // SINGLE, and therefore a fully rounded card.
        itemsIndexed(layerSection.section.layers) { key, value ->
            val topItem = layerSection.section.layers.getOrNull(key - 1)
            val bottomItem = layerSection.section.layers.getOrNull(key + 1)
            val position =
                if (topItem == null && bottomItem == null) {
                    ListItemPosition.SINGLE
                } else if (topItem == null) {
                    ListItemPosition.TOP
                } else if (bottomItem == null) {
                    ListItemPosition.BOTTOM
                } else {
                    ListItemPosition.MIDDLE
                }
            // A null allowToggle is treated as false, which disables the switch and, through
            // MapLayerSetting, also ignores taps on the row.
            MapLayerSetting(
                id = value.layer.id,
                title = value.layer.title,
                description = value.layer.description,
                thumbnailUrl = value.layer.thumbnailUrl,
                checked = value.isEnabled,
                enabled = value.layer.allowToggle ?: false,
                position = position,
                onCheckedChange = onCheckedChange,
            )
        }
    }
    // This spacer is emitted even for collapsed or null sections, so consecutive headers always
    // keep a 16dp gap.
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Tapping the 54dp row reports the negation of the expanded value passed in; the header keeps no
 * state and flips only when the caller passes a new value. With content present, the title area
 * (weight 1) and the content box (weight 0.3) split the free width about 77% to 23%.
 */
@Composable
private fun MapSectionHeader(
    title: String,
    expanded: Boolean,
    content: (@Composable () -> Unit)? = null,
    onExpandedChanged: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(54.dp)
                .clickable {
                    onExpandedChanged(!expanded)
                },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            modifier =
                Modifier
                    .height(IntrinsicSize.Max)
                    .padding(vertical = 4.dp)
                    .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The arrow shows "less" when expanded and "more" when collapsed, so the icon always
            // hints at what a tap will do.
            Icon(
                imageVector =
                    if (expanded) {
                        Icons.Filled.ExpandLess
                    } else {
                        Icons.Filled.ExpandMore
                    },
                contentDescription = null,
                tint = LocalTextStyle.current.color,
            )
            Text(
                text = title,
                color = LocalTextStyle.current.color,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Without content the title row takes the full width after the icon; with it, the content
        // is right-aligned in the narrower box.
        if (content != null) {
            Box(
                modifier = Modifier.weight(0.3f),
                contentAlignment = Alignment.CenterEnd,
            ) {
                content()
            }
        }
    }
}

/**
 * Draws one card row: a thumbnail, optional title and description, and an optional trailing
 * control. The row's position picks which corners of the card background are rounded.
 */
@Composable
fun BaseMapSetting(
    title: String?,
    description: String?,
    thumbnailUrl: String?,
    position: ListItemPosition,
    onClick: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // Keyed on position, so the shape is rebuilt only when a row moves within its group. TOP
    // rounds the upper corners, BOTTOM the lower ones, SINGLE all four, and MIDDLE none, which
    // lets stacked rows read as one card.
    val shape by
        remember(position) {
            mutableStateOf(
                when (position) {
                    ListItemPosition.TOP -> RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ListItemPosition.MIDDLE -> RoundedCornerShape(0.dp)
                    ListItemPosition.BOTTOM -> RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                    ListItemPosition.SINGLE -> RoundedCornerShape(16.dp)
                },
            )
        }
    // Modifier order matters here. The 24dp padding sits outside the background, forming the side
    // margins, and the 8dp/4dp padding sits inside it. Because clickable comes after the inner
    // padding, the tap area is the content region within it.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(
                    color = LocalAppColors.current.layerItemBackground,
                    shape = shape,
                ).padding(horizontal = 8.dp, vertical = 4.dp)
                .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The thumbnail is loaded from the URL into a 48dp rounded square and cropped to fill it.
        // The title doubles as its content description.
        AsyncImage(
            modifier =
                Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(12.dp)),
            model = thumbnailUrl,
            contentDescription = title,
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // A null title or description is omitted rather than drawn as empty text, so rows with
            // less text are shorter.
            if (title != null) {
                Text(
                    text = title,
                    color = LocalTextStyle.current.color,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            if (description != null) {
                Text(
                    text = description,
                    color = LocalTextStyle.current.color,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The trailing control gets weight 0.3 against the text column's 1, with 4dp horizontal
        // padding, and is right-aligned.
        if (content != null) {
            Box(
                modifier =
                    Modifier
                        .weight(0.3f)
                        .padding(horizontal = 4.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                content()
            }
        }
    }
}

/**
 * Adds a layer switch to a card row. When enabled is false, the row tap does nothing and the
 * switch is disabled, so neither path sends a change for a locked layer.
 */
@Composable
fun MapLayerSetting(
    id: String,
    title: String?,
    description: String?,
    thumbnailUrl: String?,
    checked: Boolean,
    enabled: Boolean,
    position: ListItemPosition,
    onCheckedChange: (String, Boolean) -> Unit,
) {
    BaseMapSetting(
        title,
        description,
        thumbnailUrl,
        position = position,
        onClick = {
            if (enabled) {
                onCheckedChange(id, !checked)
            }
        },
    ) {
        Switch(
            checked = checked,
            onCheckedChange = {
                onCheckedChange(id, it)
            },
            enabled = enabled,
            colors = switchColors(),
        )
    }
}

/**
 * Adds a radio button to a card row; here enabled means "selected". Both the row tap and the radio
 * tap send the base map's id, including when that map is already selected.
 */
@Suppress("UnusedParameter")
@Composable
fun MapRadioSetting(
    id: String,
    title: String?,
    description: String?,
    thumbnailUrl: String?,
    enabled: Boolean,
    position: ListItemPosition,
    onClick: (String) -> Unit,
) {
    BaseMapSetting(
        title,
        description,
        thumbnailUrl,
        position = position,
        onClick = { onClick(id) },
    ) {
        RadioButton(
            selected = enabled,
            onClick = { onClick(id) },
            colors = radioButtonColors(),
        )
    }
}

/**
 * Both previews pass null settings, so they show only the close row and the collapsed base-map
 * header.
 */
@Preview(name = "light mode", showBackground = true)
@Composable
private fun Preview() {
    EvtalixTheme {
        MapLayerPickerView(mapSettings = null)
    }
}

@Preview(name = "Dark mode", showBackground = true)
@Composable
private fun PreviewDarkMode() {
    EvtalixTheme {
        MapLayerPickerView(mapSettings = null)
    }
}
