/*
 * Converts mission roles to a localized display name from Android string resources, and to and
 * from the fixed English strings used for storage. Custom roles carry their text through each
 * conversion unchanged.
 */
@file:JvmName("EvtalixMissionRoleKt")

package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.R

import android.content.Context

/**
 * The when is an exhaustive expression over the sealed class, so adding a role stops compilation
 * here until the role gets a name.
 */
fun EvtalixMissionRole.getRoleName(context: Context): String {
    return when(this) {
        EvtalixMissionRole.PilotInCommand -> context.getString(R.string.pilot_in_command)
        EvtalixMissionRole.VisualObserver -> context.getString(R.string.visual_observer)
        EvtalixMissionRole.SensorOperator -> context.getString(R.string.sensor_operator)
        EvtalixMissionRole.Trainer -> context.getString(R.string.trainer)
        is EvtalixMissionRole.Custom -> value
    }
}

/**
 * Matching is exact and case-sensitive, so "trainer" becomes Custom("trainer") rather than
 * Trainer.
 */
fun convertStringToEvtalixMissionRole(value: String): EvtalixMissionRole {
    return when(value) {
        "Pilot in Command" -> EvtalixMissionRole.PilotInCommand
        "Visual Observer" -> EvtalixMissionRole.VisualObserver
        "Sensor Operator" -> EvtalixMissionRole.SensorOperator
        "Trainer" -> EvtalixMissionRole.Trainer
        else -> EvtalixMissionRole.Custom(value = value)
    }
}

/**
 * These strings must match those in convertStringToEvtalixMissionRole, so a stored role reads back
 * as the same object.
 */
fun EvtalixMissionRole.toEntityString(): String {
    return when(this) {
        EvtalixMissionRole.PilotInCommand -> "Pilot in Command"
        EvtalixMissionRole.VisualObserver -> "Visual Observer"
        EvtalixMissionRole.SensorOperator -> "Sensor Operator"
        EvtalixMissionRole.Trainer -> "Trainer"
        is EvtalixMissionRole.Custom -> value
    }
}
