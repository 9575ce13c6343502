package ai.evtalix.aircontrol2.feature.mission.model

/**
 * Whether an edit screen creates a new record or edits an existing one.
 */
enum class SaveMode {
    Create,
    Edit
}
