/*
 * Event kinds stored in event_type. The DAO names several of them as literal strings, so renaming
 * a constant breaks those queries.
 */
package ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events

enum class FSEventType {
    CREATE_FLIGHT_SESSION,
    SESSION_UPDATE,
    SYSTEM_UPDATE,
    ENDED_AT_UPDATE,
    CHECKLIST_EXECUTION,
    ASSESSMENT_EXECUTION,
    FLIGHT_NOTE,
    SESSION_NOTE,
    MEDIA,
    ENCRYPTED_LOG,
    LOG,
    EXTERNAL_LOG,
    MISSION_UPDATE
}
