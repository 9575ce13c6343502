/*
 * Turns layer and modifier DTOs into AirspaceMapLayer by expanding each style entry's raw list
 * into AirspaceMapStyleLayer objects tagged with the style key and the layer source. The two
 * functions differ in how they treat null style lists and in how they set allowToggle.
 */
@file:JvmName("AirspaceMapLayerKt")

package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

import ai.evtalix.aircontrol2.services.api.mapbox.model.AirspaceMapLayerDto
import ai.evtalix.aircontrol2.services.api.mapbox.model.AirspaceMapModifiersDto

fun AirspaceMapLayerDto.toAirspaceMapLayer(): AirspaceMapLayer {
    // Mapping the style map yields key-list pairs that toMap rebuilds. A null styles map stays
    // null.
    val styleLayers = styles?.map { styleEntry ->
        val style = styleEntry.key

        // Layer "ctr" with two raw styles gives ids "ctr-0" and "ctr-1". The index restarts for
        // each style key, so only styleId tells those ids apart. The source name also fills
        // sourceLayer.
        styleEntry.key to styleEntry.value.mapIndexed { index, styleLayer ->
            AirspaceMapStyleLayer(
                styleId = style,
                styleLayerId = "$id-$index",
                source = source,
                sourceLayer = source,
                rawStyle = styleLayer
            )
        }
    }?.toMap()

    return AirspaceMapLayer(
        id = id,
        title = title,
        source = source,
        thumbnailUrl = thumbnailUrl,
        description = description,
        allowToggle = allowToggle,
        styles = styleLayers
    )
}

fun AirspaceMapModifiersDto.toAirspaceMapModifier(): AirspaceMapLayer {
    val styleLayers = styles?.map { styleEntry ->
        val style = styleEntry.key

        // A null style list here is kept as a null value under its key.
        styleEntry.key to styleEntry.value?.mapIndexed { index, styleLayer ->
            AirspaceMapStyleLayer(
                styleId = style,
                styleLayerId = "$id-$index",
                source = source,
                sourceLayer = source,
                rawStyle = styleLayer
            )
        }
    }?.toMap()

    // Modifiers are always marked toggleable.
    return AirspaceMapLayer(
        id = id,
        title = title,
        source = source,
        thumbnailUrl = thumbnailUrl,
        description = description,
        allowToggle = true,
        styles = styleLayers
    )
}
