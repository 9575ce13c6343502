/*
 * Pairs a current firmware value, which may be null, with a list of compatible firmwares.
 */
package ai.evtalix.aircontrol2.feature.link_rc.model

data class LinkRcData(val currentFirmware: String?, val compatibleFirmwares: List<String>)
