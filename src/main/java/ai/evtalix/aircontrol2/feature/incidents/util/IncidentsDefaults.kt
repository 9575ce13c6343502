/*
 * Holds fixed settings for the incidents feature: paging size, sort field and direction, the
 * related data to append, and the image and file MIME types that are accepted. It also has three
 * pure helpers that decide whether a record may be edited, map an incident type to a color set and
 * build an aircraft label from string resources. Nothing here keeps mutable state, so the helpers
 * can be called in any order.
 */
package ai.evtalix.aircontrol2.feature.incidents.util

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.FileMime
import ai.evtalix.aircontrol2.feature.documents.model.ImageMime
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import android.content.Context

object IncidentsDefaults {
    const val PAGING_SIZE_LIMIT = 15
    const val ORDER_BY = "happened_at"
    const val ORDER_DIRECTION = "desc"
    val APPENDS = listOf<String>("aircraft", "user", "tags")

    val validImageMimes: List<ImageMime> = listOf(
        ImageMime.HEIC,
        ImageMime.JPEG,
        ImageMime.PNG,
        ImageMime.GIF
    )

    /**
     * Editing needs a live connection plus either the ALL role, or the OWN role with matching user
     * ids. For example, OWN with user 5 and owner 5 while connected gives true, and the same case
     * while offline gives false.
     */
    fun canEdit(
        connectionStatus: Boolean,
        permissionRoleType: EvtalixPermissionRoleType,
        currentUserId: Int?,
        recordOwnerUserId: Int?
    ): Boolean {
        val isOwnCanEdit =
            permissionRoleType == EvtalixPermissionRoleType.OWN && (currentUserId == recordOwnerUserId)
        // Two null ids compare equal, so without this check an OWN user with no id could edit a
        // record that has no owner.
        if (isOwnCanEdit && recordOwnerUserId == null) {
            return false
        }
        val isAllCanEdit = permissionRoleType == EvtalixPermissionRoleType.ALL
        return connectionStatus && (isAllCanEdit || isOwnCanEdit)
    }

    fun getColorFromType(type: IncidentTypeEntity): ColorSet {
        // There is no else branch, so each new incident type value needs its own case here.
        return when (type) {
            IncidentTypeEntity.SAFETY_INCIDENT -> EvtalixMissionColorSets.denied
            IncidentTypeEntity.SAFETY_SUGGESTION -> EvtalixMissionColorSets.completed
            IncidentTypeEntity.NEAR_MISS -> EvtalixMissionColorSets.requested
        }
    }

    /**
     * Returns null whenever the identifier is null or empty, even if manufacturer and model are
     * set. Otherwise it adds whichever of the two are non-empty. For example, identifier "A1" with
     * model "M" and an empty manufacturer takes the model-only branch.
     */
    fun getAircraftDisplayName(
        context: Context,
        identifier: String?,
        manufacturer: String?,
        model: String?,
    ): String? {
        if (!identifier.isNullOrEmpty()) {
            val hasModel = !model.isNullOrEmpty()
            val hasManufacturer = !manufacturer.isNullOrEmpty()
            return if (hasModel && hasManufacturer) {
                context.getString(
                    R.string.full_formatted_aircraft,
                    identifier,
                    manufacturer,
                    model
                )
            } else if (hasModel) {
                context.getString(
                    R.string.semi_formatted_aircraft,
                    identifier,
                    model
                )
            } else if (hasManufacturer) {
                // This reuses the same two-argument resource as the model branch, with the
                // manufacturer in the model's place.
                context.getString(
                    R.string.semi_formatted_aircraft,
                    identifier,
                    manufacturer
                )
            } else {
                identifier
            }
        }
        return null
    }

    val validFileMimes: List<FileMime> = listOf(
        FileMime.PDF,
        FileMime.DOCX,
        FileMime.JSON,
        FileMime.TXT
    )

}
