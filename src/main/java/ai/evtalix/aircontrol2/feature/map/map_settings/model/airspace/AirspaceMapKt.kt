/*
 * Builds the AirspaceMap model from EvtalixAirspaceMapDto by attaching each section's layers and
 * turning every absent list into an empty one, so callers never handle null lists.
 */
@file:JvmName("AirspaceMapKt")

package ai.evtalix.aircontrol2.feature.map.map_settings.model.airspace

import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixAirspaceMapDto

fun EvtalixAirspaceMapDto.toAirspaceMap(): AirspaceMap {

    // Each section takes layers from the shared top-level list by id. A section with null layers
    // gets none. With section layers ["b","a"] and top-level layers a, b, c, the section gets b,
    // then a.
    val sections = sections?.map { section ->
        // Keep only the layers listed by the section, in the section's order
        val sectionLayers = layers
            ?.filter { section.layers?.contains(it.id) == true }
            ?.sortedWith { a, b ->
                compareValues(section.layers?.indexOf(a.id), section.layers?.indexOf(b.id))
            }?.map {
                it.toAirspaceMapLayer()
            }
        // A null result happens only when the top-level layers are null, and it becomes an empty
        // list. Sections are then sorted by ascending priority, where compareValues puts null
        // before any value.
        section.toAirspaceMapSection(sectionLayers ?: listOf())
    }?.sortedWith { a, b ->
        compareValues(a.priority, b.priority)
    } ?: listOf()

    // Sources, base maps and modifiers are each converted one to one, and a null list becomes
    // empty.
    val sources = sources?.map {
        it.toAirspaceMapSource()
    } ?: listOf()

    val baseMaps = baseMaps?.map {
        it.toAirspaceBaseMap()
    } ?: listOf()

    // Modifiers reuse AirspaceMapLayer through toAirspaceMapModifier.
    val modifiers = modifiers?.map {
        it.toAirspaceMapModifier()
    } ?: listOf()

    return AirspaceMap(
        sources = sources,
        sections = sections,
        baseMaps = baseMaps,
        modifiers = modifiers
    )
}
