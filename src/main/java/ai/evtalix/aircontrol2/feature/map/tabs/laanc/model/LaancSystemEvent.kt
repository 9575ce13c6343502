package ai.evtalix.aircontrol2.feature.map.tabs.laanc.model

/**
 * How a LAANC request flow ended: thrown away, or submitted.
 */
enum class LaancSystemEvent {
    DISCARD,
    COMPELTE
}
