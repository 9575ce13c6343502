package ai.evtalix.aircontrol2.util.map_polygon

/**
 * Returns the first helper that is editing or creating, or null when none is.
 */
fun List<MapboxPolygonHelper>.getActiveHelper(): MapboxPolygonHelper? {
    return find { it.isEditingOrCreating() }
}
