/*
 * Maps profile data along two paths. An account-service DTO becomes the login model EvtalixProfile
 * with its nested role and permissions. That model is then stored as a ProfileEntity that refers
 * to a role by id, and is rebuilt later from the ProfileWithRoleAndPermission relation. Role and
 * permissions may be null at each level, and null passes through unchanged. The round trip loses
 * some data: isAdmin and categories are not stored, and they come back as null and an empty list.
 */
package ai.evtalix.aircontrol2.feature.account.mappers

import ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity
import ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity
import ai.evtalix.aircontrol2.feature.account.room.relationships.ProfileWithRoleAndPermission
import ai.evtalix.aircontrol2.feature.account.room.relationships.RoleWithPermission
import ai.evtalix.aircontrol2.services.api.account.EvtalixProfileDto
import ai.evtalix.aircontrol2.services.api.account.EvtalixProfilePermissionDto
import ai.evtalix.aircontrol2.services.api.account.EvtalixProfileRoleDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfile
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfilePermission
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixProfileRole

/**
 * The DTO carries no cognitoSub or accountId, so the caller supplies both. A null role stays null.
 */
fun EvtalixProfileDto.toEvtalixProfile(cognitoSub: String, accountId: Long) =
    EvtalixProfile(
        id = id,
        accountId = accountId,
        cognitoSub = cognitoSub,
        firstname = firstname,
        lastname = lastname,
        locale = locale,
        email = email,
        phone_number = phoneNumber,
        faa_107_number = faa107Number,
        timezone = timezone,
        verified_phone = verifiedPhone,
        faa_107_issued = faa107Issued,
        role = role?.toEvtalixProfileRole()
    )

/**
 * A null permissions block stays null. The other fields are copied unchanged.
 */
fun EvtalixProfileRoleDto.toEvtalixProfileRole() = EvtalixProfileRole(
    id = id,
    name = name,
    isAdmin = isAdmin,
    categories = categories,
    permissions = permissions?.toEvtalixProfilePermission()
)

/**
 * Renames the camelCase DTO fields to the model's snake_case names. The values are copied as they
 * are.
 */
fun EvtalixProfilePermissionDto.toEvtalixProfilePermission() = EvtalixProfilePermission(
    mission_create = missionCreate,
    mission_view = missionView,
    mission_update = missionUpdate,
    mission_approval_update = missionApprovalUpdate,
    incident_view = incidentView,
    incident_create = incidentCreate,
    incident_update = incidentUpdate,
    maintenance_view = maintenanceView,
    maintenance_create = maintenanceCreate,
    maintenance_update = maintenanceUpdate
)

/**
 * cognitoSub and accountId come from the parameters, not from the profile's own fields. The role
 * is kept only as roleId; passing null stores a profile with no role. The id is widened with
 * toLong, and the read path narrows it back with toInt.
 */
fun EvtalixProfile.toProfileEntity(cognitoSub: String, accountId: Long, roleId: Long?) =
    ProfileEntity(
        cognitoSub = cognitoSub,
        profileId = id.toLong(),
        firstName = firstname,
        lastName = lastname,
        locale = locale,
        email = email,
        phoneNumber = phone_number,
        faa107Number = faa_107_number,
        timezone = timezone,
        verifiedPhone = verified_phone,
        faa107Issued = faa_107_issued,
        roleId = roleId,
        accountId = accountId
    )

/**
 * Null firstName, lastName, locale and email become empty strings. The remaining nullable columns
 * keep null.
 */
fun ProfileWithRoleAndPermission.toEvtalixProfile() = EvtalixProfile(
    id = profile.profileId.toInt(),
    accountId = profile.accountId,
    cognitoSub = profile.cognitoSub,
    firstname = profile.firstName ?: "",
    lastname = profile.lastName ?: "",
    locale = profile.locale ?: "",
    email = profile.email ?: "",
    phone_number = profile.phoneNumber,
    faa_107_number = profile.faa107Number,
    timezone = profile.timezone,
    verified_phone = profile.verifiedPhone,
    faa_107_issued = profile.faa107Issued,
    role = roleWithPermission?.toEvtalixProfileRole()
)

/**
 * isAdmin and categories are not stored, so they are rebuilt as null and an empty list. The roleId
 * is narrowed back to Int.
 */
fun RoleWithPermission.toEvtalixProfileRole() = EvtalixProfileRole(
    id = role.roleId.toInt(),
    name = role.name,
    isAdmin = null,
    categories = emptyList(),
    permissions = permission.toEvtalixProfilePermission()
)

/**
 * valueOf throws IllegalArgumentException when a stored name matches no EvtalixPermissionRoleType
 * constant. A null column stays null.
 */
fun PermissionEntity.toEvtalixProfilePermission() = EvtalixProfilePermission(
    mission_create = missionCreate,
    mission_view = missionView?.let { EvtalixPermissionRoleType.valueOf(it) },
    mission_update = missionUpdate?.let { EvtalixPermissionRoleType.valueOf(it) },
    mission_approval_update = missionApprovalUpdate?.let { EvtalixPermissionRoleType.valueOf(it) },
    incident_view = incidentView?.let { EvtalixPermissionRoleType.valueOf(it) },
    incident_create = incidentCreate,
    incident_update = incidentUpdate?.let { EvtalixPermissionRoleType.valueOf(it) },
    maintenance_view = maintenanceView?.let { EvtalixPermissionRoleType.valueOf(it) },
    maintenance_create = maintenanceCreate,
    maintenance_update = maintenanceUpdate?.let { EvtalixPermissionRoleType.valueOf(it) }
)
