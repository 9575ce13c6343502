/*
 * Copies an AirspaceMapBaseMapDto field by field into the AirspaceBaseMap model, keeping each
 * nullable value exactly as it arrives.
 */
@file:JvmName("AirspaceBaseMapKt")

package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

import ai.evtalix.aircontrol2.services.api.mapbox.model.AirspaceMapBaseMapDto

fun AirspaceMapBaseMapDto.toAirspaceBaseMap() = AirspaceBaseMap(
    description = description,
    id = id,
    imgUrl = imgUrl,
    mapboxPath = mapboxPath,
    name = name,
    isDefault = isDefault
)
