/*
 * Mission roles: four fixed roles, plus Custom, which carries any other role name as free text.
 */
package ai.evtalix.aircontrol2.feature.mission.model

sealed class EvtalixMissionRole {
    data object PilotInCommand : EvtalixMissionRole()
    data object VisualObserver : EvtalixMissionRole()
    data object SensorOperator : EvtalixMissionRole()
    data object Trainer : EvtalixMissionRole()
    data class Custom(val value: String): EvtalixMissionRole()
}
