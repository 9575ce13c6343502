@file:JvmName("EvtalixMissionStatusKt")

package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType

/**
 * This returns a string resource id, so a Context is needed to get the text.
 */
fun EvtalixMissionStatus.getDisplayNameId(): Int {
    return when (this) {
        EvtalixMissionStatus.Completed -> R.string.completed
        EvtalixMissionStatus.Approved -> R.string.approved
        EvtalixMissionStatus.Pending -> R.string.pending
        EvtalixMissionStatus.Requested -> R.string.requested
        EvtalixMissionStatus.Denied -> R.string.denied
        EvtalixMissionStatus.Canceled -> R.string.canceled
        EvtalixMissionStatus.Planning -> R.string.planning
    }
}

/**
 * Approved moves to the front if present, otherwise Requested does, and other items keep their
 * order: [Pending, Approved, Denied] becomes [Approved, Pending, Denied].
 */
fun List<EvtalixMissionStatus>.sortStatues(): List<EvtalixMissionStatus> {
    val sorted = this.toMutableList()
    when {
        this.contains(EvtalixMissionStatus.Approved) -> {
            sorted.remove(EvtalixMissionStatus.Approved)
            sorted.add(0, EvtalixMissionStatus.Approved)
        }
        this.contains(EvtalixMissionStatus.Requested) -> {
            sorted.remove(EvtalixMissionStatus.Requested)
            sorted.add(0, EvtalixMissionStatus.Requested)
        }
    }
    return sorted
}

/**
 * The statuses this user may set on a mission. Approved and Denied are offered only with the ALL
 * approval permission, or with OWN when the user created the mission or is one of its participants.
 * The selected status is always kept in the list, so the current state can still be shown.
 */
fun asUserStatusList(
    options: Array<EvtalixMissionStatus>,
    approval: EvtalixPermissionRoleType,
    createdBy: Int?,
    userId: Int?,
    participants: List<EvtalixMissionParticipant>,
    selectedState: EvtalixMissionStatus?,
): List<EvtalixMissionStatus> {
    val isOwn = userId != null && (createdBy == userId || participants.any { it.user_id == userId })
    val canApprove = approval == EvtalixPermissionRoleType.ALL ||
        (approval == EvtalixPermissionRoleType.OWN && isOwn)
    return options.filter { status ->
        status == selectedState || canApprove ||
            (status != EvtalixMissionStatus.Approved && status != EvtalixMissionStatus.Denied)
    }
}
