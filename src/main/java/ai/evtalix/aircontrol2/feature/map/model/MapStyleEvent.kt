/*
 * Style loading signal, or a style path with a timestamp so repeats differ.
 */
package ai.evtalix.aircontrol2.feature.map.model

sealed class MapStyleEvent {
    data object StyleLoading : MapStyleEvent()
    data class StyleUpdate(val stylePath: String, val timestamp: Long) : MapStyleEvent()
}
