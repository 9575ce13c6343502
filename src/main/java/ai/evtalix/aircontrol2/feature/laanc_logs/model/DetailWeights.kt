/*
 * Pairs two Float weights, one named for buttons and one for the map, as an immutable value.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.model

data class DetailWeights(
	val buttonWeight: Float,
	val mapWeight: Float
)
