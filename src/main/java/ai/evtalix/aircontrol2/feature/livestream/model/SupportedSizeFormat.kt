/*
 * Plain data holder with an index, type, default and a list of size strings.
 */
package ai.evtalix.aircontrol2.feature.livestream.model

data class SupportedSizeFormat(
    val index: Int,
    val type: Int,
    val default: Int,
    val size: List<String>
)
