package ai.evtalix.aircontrol2.services.api.account

import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import com.google.gson.annotations.SerializedName

/**
 * Create rights are plain flags, while view and update rights carry an EvtalixPermissionRoleType.
 * Missing keys leave fields null.
 */
data class EvtalixProfilePermissionDto(
    @SerializedName("mission_create") val missionCreate: Boolean?,
    @SerializedName("mission_view") val missionView: EvtalixPermissionRoleType?,
    @SerializedName("mission_update") val missionUpdate: EvtalixPermissionRoleType?,
    @SerializedName("mission_approval_update") val missionApprovalUpdate: EvtalixPermissionRoleType?,
    @SerializedName("incident_view") val incidentView: EvtalixPermissionRoleType?,
    @SerializedName("incident_create") val incidentCreate: Boolean?,
    @SerializedName("incident_update") val incidentUpdate: EvtalixPermissionRoleType?,
    @SerializedName("maintenance_view") val maintenanceView: EvtalixPermissionRoleType?,
    @SerializedName("maintenance_create") val maintenanceCreate: Boolean?,
    @SerializedName("maintenance_update") val maintenanceUpdate: EvtalixPermissionRoleType?
)
