/*
 * Builds the domain section from an API DTO, copying its fields and attaching a layer list that
 * the caller converts separately.
 */
@file:JvmName("AirspaceMapSectionKt")

package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

import ai.evtalix.aircontrol2.services.api.mapbox.model.AirspaceMapSectionDto

fun AirspaceMapSectionDto.toAirspaceMapSection(layers: List<AirspaceMapLayer>): AirspaceMapSection {
    // Arguments are positional, so their order must match the constructor.
    return AirspaceMapSection(
        this.id,
        this.title,
        this.priority,
        this.region,
        layers
    )
}
