package ai.evtalix.aircontrol2.util.common.models

/**
 * An alert's severity; AppAlertKt maps each to its background, icon and text colors.
 */
enum class Status {
    INFO,
    GOOD,
    CAUTION,
    WARNING
}
