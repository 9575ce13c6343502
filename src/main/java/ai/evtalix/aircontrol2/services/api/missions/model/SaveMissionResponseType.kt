/*
 * Save outcomes; unlike SaveMissionError, it includes SUCCESS and has no self-intersecting polygon
 * case.
 */
package ai.evtalix.aircontrol2.services.api.missions.model

enum class SaveMissionResponseType {
    TITLE_REQUIRED,
    PLANNING_REQUIRED,
    FAILED,
    SUCCESS,
}
