/*
 * Room table of permission rows, each linked by roleId to a RoleEntity row through a foreign key:
 * deleting a role also deletes its permissions, while changing a role's roleId triggers no
 * cascaded action. Each row holds rights for missions, incidents and maintenance, with create
 * rights as nullable Booleans and all other rights as nullable Strings.
 */
package ai.evtalix.aircontrol2.feature.account.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

//maps to the database
@Entity(
    tableName = "permissions",
    foreignKeys = [
        ForeignKey(
            entity = RoleEntity::class,
            parentColumns = ["roleId"],
            childColumns = ["roleId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION,
        )
    ],
)
data class PermissionEntity(

    @PrimaryKey
    @ColumnInfo(name = "permissionId") val permissionId: Long = 0L,
    @ColumnInfo(name = "roleId") val roleId: Long,

    @ColumnInfo(name = "missionCreate") val missionCreate: Boolean?,
    @ColumnInfo(name = "missionView") val missionView: String?,
    @ColumnInfo(name = "missionUpdate") val missionUpdate: String?,
    @ColumnInfo(name = "missionApprovalUpdate") val missionApprovalUpdate: String?,

    @ColumnInfo(name = "incidentView") val incidentView: String?,
    @ColumnInfo(name = "incidentCreate") val incidentCreate: Boolean?,
    @ColumnInfo(name = "incidentUpdate") val incidentUpdate: String?,

    @ColumnInfo(name = "maintenanceView") val maintenanceView: String?,
    @ColumnInfo(name = "maintenanceCreate") val maintenanceCreate: Boolean?,
    @ColumnInfo(name = "maintenanceUpdate") val maintenanceUpdate: String?,

)
