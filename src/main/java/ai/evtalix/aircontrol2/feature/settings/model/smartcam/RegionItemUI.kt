/*
 * Pairs a region id with its name as one value-compared item.
 */
package ai.evtalix.aircontrol2.feature.settings.model.smartcam

data class RegionItemUI(val regionId: Long, val name: String)
