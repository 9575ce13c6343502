/*
 * Room entity for one recorded log session. It holds the paths of the telemetry, equipment and
 * unified files, the upload status, the OEM and bearer tokens, and a retry counter. Its column
 * names match the SQL in MIGRATION_1_2 and MIGRATION_2_3.
 */
package ai.evtalix.airmesh_sdk_android.services.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "log_entities"
)
/**
 * An id of 0 lets Room assign the key on insert, and null account fields make the row visible to
 * every account-scoped DAO query.
 */
data class LogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "account_id")
    val accountId: Int?,
    @ColumnInfo(name = "user_id")
    val userId: Int?,
    @ColumnInfo(name = "base_directory")
    val baseDirectory: String,
    @ColumnInfo(name = "telemetry_log_file_path")
    val telemetryLogFilePath: String,
    @ColumnInfo(name = "equipment_log_file_path")
    val equipmentLogFilePath: String,
    @ColumnInfo(name = "unified_log_file_path")
    val unifiedLogFilePath: String? = null,

    @ColumnInfo(name = "upload_status")
    val uploadStatus: UploadStatus,
    @ColumnInfo(name = "oem_token")
    val oemToken: String,
    @ColumnInfo(name = "bearer_token")
    val bearerToken: String,
    @ColumnInfo(name = "start_time")
    val startTime: Long?,

    @ColumnInfo(name = "retry_count", defaultValue = "0")
    val retryCount: Int = 0
)
