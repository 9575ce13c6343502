/*
 * Lists the mission statuses held on the entity and converts EvtalixMissionDefaults.Status into
 * them through a nullable-receiver extension.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults

/**
 * Stored in the status column as the constant name.
 */
enum class EvtalixMissionStatusEntity {
    /**
     * The constant name is what gets stored, so renaming a constant would stop it matching values
     * already saved.
     */
    PLANNING,
    REQUESTED,
    PENDING,
    CANCELED,
    COMPLETED,
    APPROVED,
    DENIED
}

/**
 * A null receiver, or any Status without a branch here, reaches else and yields null;
 * Status.Approved, for example, maps to APPROVED.
 */
fun EvtalixMissionDefaults.Status?.toEvtalixMissionStatusEntity() =
    when (this) {
        EvtalixMissionDefaults.Status.Completed -> EvtalixMissionStatusEntity.COMPLETED
        EvtalixMissionDefaults.Status.Approved -> EvtalixMissionStatusEntity.APPROVED
        EvtalixMissionDefaults.Status.Pending -> EvtalixMissionStatusEntity.PENDING
        EvtalixMissionDefaults.Status.Requested -> EvtalixMissionStatusEntity.REQUESTED
        EvtalixMissionDefaults.Status.Denied -> EvtalixMissionStatusEntity.DENIED
        EvtalixMissionDefaults.Status.Canceled -> EvtalixMissionStatusEntity.CANCELED
        EvtalixMissionDefaults.Status.Planning -> EvtalixMissionStatusEntity.PLANNING
        else -> null
    }
