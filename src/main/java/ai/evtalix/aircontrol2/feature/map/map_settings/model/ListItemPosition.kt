/*
 * Names where an item sits in a list (top, middle, bottom) or that it is a single item.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings.model

enum class ListItemPosition {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE
}
