/*
 * Maps an API source DTO to the domain model by copying all six fields one to one.
 */
@file:JvmName("AirspaceMapSourceKt")

package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

import ai.evtalix.aircontrol2.services.api.mapbox.model.AirspaceMapSourceDto

fun AirspaceMapSourceDto.toAirspaceMapSource(): AirspaceMapSource {
    // Arguments are positional, so their order must match the constructor.
    return AirspaceMapSource(
        this.handle,
        this.title,
        this.sourceUrl,
        this.host,
        this.dataFormat,
        this.region,
    )
}
