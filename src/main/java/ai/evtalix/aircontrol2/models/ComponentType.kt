package ai.evtalix.aircontrol2.models

/**
 * The Evtalix Component type - multirotor or fixed wing.
 */
enum class ComponentType {
    /**
     * Declaration order fixes ordinal values, so reordering entries changes ordinals and
     * comparisons.
     */
    MULTI_ROTOR,
    FIXED_WING
}
