package ai.evtalix.aircontrol2.feature.log.room

/**
 * Where a flight log stands on its way to the server. Stored by constant name.
 */
enum class ImportStatus {
    NOT_IMPORTED,
    IMPORTING,
    FAILED,
    IMPORTED,
    DELETED,
}
