package ai.evtalix.aircontrol2.util

/**
 * A firmware version as written in a file name, e.g. "01.02.003", and with its extra zeros
 * removed, e.g. "1.2.3" (null when it has fewer than three parts).
 */
data class FirmwareConvertData(
    val originalVersion: String,
    val convertedVersion: String?
)
