/*
 * Gathers maintenance constants and stateless helpers: list paging and a descending sort on
 * performed_at, the APPENDS names, an edit-permission check, status colors, and display names for
 * crew and flights. The crew helpers branch on whether a user id is present, formatting the name
 * parts for linked users and falling back to a free-text custom name otherwise.
 */
package ai.evtalix.aircontrol2.feature.maintenance.utils

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceStatusEntity
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

object MaintenanceDefaults {
    const val PAGING_SIZE_LIMIT = 15
    const val ORDER_BY = "performed_at"
    const val ORDER_DIRECTION = "desc"

    val APPENDS = listOf(
        "aircraft",
        "user",
        "tags",
        "operator",
        "verified_by",
        "incident",
        "components",
        "flight",
        "flight.user"
    )

    fun canEdit(
        connectionStatus: Boolean,
        permissionRoleType: EvtalixPermissionRoleType,
        currentUserId: Int?,
        recordOwnerUserId: Int?
    ): Boolean {
        // Two null ids compare equal here, so the OWN role alone could pass without a known owner.
        val isOwn = permissionRoleType == EvtalixPermissionRoleType.OWN &&
                currentUserId == recordOwnerUserId
        // That case is rejected: OWN with both ids null yields false instead of true.
        val canEditBasedOnOwnership = if (isOwn && recordOwnerUserId == null) {
            false
        } else {
            // ALL allows any record; other roles rely on isOwn.
            permissionRoleType == EvtalixPermissionRoleType.ALL || isOwn
        }
        // No edit is allowed while connectionStatus is false, whatever the role.
        return connectionStatus && canEditBasedOnOwnership
    }

    /**
     * Only APPROVED_FOR_FLIGHT maps to the approved colors; all other statuses share the denied
     * set.
     */
    fun getColorFromStatus(type: MaintenanceStatusEntity): ColorSet {
        return when (type) {
            MaintenanceStatusEntity.APPROVED_FOR_FLIGHT -> EvtalixMissionColorSets.approved
            MaintenanceStatusEntity.FLIGHT_TEST_REQUIRED -> EvtalixMissionColorSets.denied
            MaintenanceStatusEntity.WAITING_FOR_PARTS -> EvtalixMissionColorSets.denied
            MaintenanceStatusEntity.WAITING_FOR_LABOR -> EvtalixMissionColorSets.denied
            MaintenanceStatusEntity.OTHER -> EvtalixMissionColorSets.denied
        }
    }

    fun getMaintenanceEditCrewName(
        id: Int?,
        firstName: String?,
        lastName: String?,
        customName: String?
    ): String? {
        return if (id != null) {
            // Edit form order is 'Last, First', e.g. Doe and Jane give 'Doe, Jane'; with both
            // parts null the result is an empty string, not null.
            listOfNotNull(lastName, firstName).joinToString(", ")
        } else {
            customName
        }
    }

    fun getMaintenanceCrewName(
        id: Int?,
        firstName: String?,
        lastName: String?,
        customName: String?
    ): String? {
        return if (id != null) {
            // Detail order is 'First Last' instead, and the result is null when both parts are
            // null.
            formatDetailCrewName(firstName, lastName)
        } else {
            customName
        }
    }

    fun getMaintenanceCrewUser(
        id: Int?,
        firstName: String?,
        lastName: String?
    ): MaintenanceCrewUser {
        // With an id the name parts pass through unchanged; without one they are merged into
        // customName and cleared.
        return if (id != null) {
            MaintenanceCrewUser(
                id = id,
                firstName = firstName,
                lastName = lastName,
                customName = null
            )
        } else {
            MaintenanceCrewUser(
                id = null,
                firstName = null,
                lastName = null,
                formatDetailCrewName(firstName, lastName)
            )
        }
    }

    private fun formatDetailCrewName(
        firstName: String?,
        lastName: String?,
    ) = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }

    /**
     * Returns null for a null flight. A null name becomes empty, e.g. ", Jane - <time>".
     */
    fun getFlightName(flight: MaintenanceFlight?) = flight?.let {
        "${flight.lastName.orEmpty()}, ${flight.firstName.orEmpty()} - ${DateUtils.formatIncidentTime(flight.flightTime)}"
    }
}
