/*
 * Serializable named color with a hex string and optional RGB components, which default to an
 * empty list.
 */
package ai.evtalix.aircontrol2.models

import kotlinx.serialization.Serializable

@Serializable
public data class EvtalixColor(val name: String?, val hex: String, val rgb: List<Int>? = emptyList())
