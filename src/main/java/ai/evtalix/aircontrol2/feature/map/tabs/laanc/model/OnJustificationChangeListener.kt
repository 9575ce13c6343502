package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * Told each new text of the further-coordination justification.
 */
interface OnJustificationChangeListener {
    fun onChange(text: String)
}
