package ai.evtalix.aircontrol2.feature.log.model.logs

/**
 * The type tag written into every equipment and telemetry log entry.
 */
enum class LogType(val type: String) {
    UAS("uas"),
    BATTERY("battery"),
    DEVICE("device"),
    POSITION("position"),
    VELOCITY("velocity"),
}
