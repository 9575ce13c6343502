/*
 * Builds the map settings UI state from an EvtalixMapStyle and the user's expanded flags. Base
 * maps and modifiers form one style group, and each section that has layers becomes a group of
 * layer statuses; on and off flags come from the style's layerSettings, looked up by id.
 */
@file:JvmName("UiMapSettingKt")

package ai.evtalix.aircontrol2.feature.map.map_settings.model

import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapStyle

/**
 * Transform the airspace map into a nested group hierarchy
 */
fun EvtalixMapStyle.toUiMapSetting(expandedMap: Map<UiExpandedItemKey, Boolean>): UiMapSetting {
    // A base map counts as selected only when its id equals selectedStyle's id, so with no
    // selected style none is selected.
    val baseMapsUi = airspaceMap.baseMaps.map {
        UiMapStyleStatus(
            baseMap = UiMapStyle(
                id = it.id,
                name = it.name,
                description = it.description,
                imgUrl = it.imgUrl,
                mapboxPath = it.mapboxPath,
                isDefault = it.isDefault
            ),
            isSelected = it.id == selectedStyle?.id
        )
    }
    // A modifier with no entry in layerSettings defaults to enabled, so an empty settings map
    // shows every modifier on.
    val modifiersUi = airspaceMap.modifiers.map {
        UiMapModifierStatus(
            modifier = UiMapModifier(
                id = it.id,
                title = it.title,
                source = it.source,
                thumbnailUrl = it.thumbnailUrl,
                description = it.description
            ),
            isEnabled = layerSettings[it.id] ?: true
        )
    }
    // Items missing from expandedMap start collapsed.
    val isMapGroupExpand = expandedMap[UiExpandedItemKey.MapGroup] ?: false
    val mapGroup = UiMapStyleGroup(
        baseMaps = baseMapsUi,
        modifiers = modifiersUi,
        isExpanded = isMapGroupExpand
    )

    val sections = airspaceMap.sections
        .mapNotNull { section ->
            /*
             * If a section has 0 layers, then
             * the user can not interact with anything
             * here, so we will hide it
             */
            if (section.layers.isEmpty()) return@mapNotNull null
            // Layers read the same layerSettings map as modifiers, so a modifier and a layer
            // sharing an id share one flag.
            val layersArr = section.layers.map { layer ->
                UiMapLayerStatus(
                    layer = UiMapLayer(
                        id = layer.id,
                        title = layer.title,
                        source = layer.source,
                        thumbnailUrl = layer.thumbnailUrl,
                        description = layer.description,
                        allowToggle = layer.allowToggle
                    ),
                    isEnabled = layerSettings[layer.id] ?: true
                )
            }
            val layerGroup = UiMapGroupItem(
                id = section.id,
                title = section.title,
                priority = section.priority,
                region = section.region,
                layers = layersArr
            )

            // The section switch shows on only when every layer is on; for example layers on, off,
            // on give false. Empty sections were dropped above, so all() never gives a vacuous
            // true here.
            val allEnabled = layersArr.all { it.isEnabled }
            val isLayerExpand = expandedMap[UiExpandedItemKey.SectionGroup(section.id)] ?: false
            UiMapGroupStatus(
                section = layerGroup,
                isEnabled = allEnabled,
                isExpanded = isLayerExpand
            )
        }

    return UiMapSetting(
        mapGroups = mapGroup,
        sectionGroups = sections
    )
}
