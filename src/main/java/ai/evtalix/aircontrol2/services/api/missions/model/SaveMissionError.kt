/*
 * Lists the reasons a mission save can fail, carried by SaveMissionResult.Error.
 */
package ai.evtalix.aircontrol2.services.api.missions.model

enum class SaveMissionError {
    TITLE_REQUIRED,
    PLANNING_REQUIRED,
    POLYGON_SELF_INTERSECTING,
    FAILED,
}
