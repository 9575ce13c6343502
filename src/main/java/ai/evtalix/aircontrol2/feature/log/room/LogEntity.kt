/*
 * Describes one flight log row in the logs table as a data class of read-only properties, which is
 * read and written through LogDAO. The id property is the primary key stored in base_path, the
 * column that every DAO update filters on. basePath is a separate nullable column named after the
 * property. Status columns default to NOT_IMPORTED or NONE both in Kotlin and in the schema.
 */
package ai.evtalix.aircontrol2.feature.log.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room's generated insert binds every column, so a null accountId or userId is stored as NULL,
 * which the DAO's account_id and user_id equality filters never match. The schema default of 1
 * applies only to rows written without those columns.
 */
@Entity(tableName = "logs")
data class LogEntity(
    @PrimaryKey
    @ColumnInfo(name = "base_path") val id: String,
    val basePath: String?,
    @ColumnInfo(name = "processed_path") val processedPath: String? = null,
    @ColumnInfo(name = "date_start") val startDate: Long,
    @ColumnInfo(name = "pilot_name")val droneName: String,
    @ColumnInfo(name = "distance") val distance: Double,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "max_altitude") val maxAltitude: Int,
    @ColumnInfo(name = "capture_videos") val videoCaptures: Int,
    @ColumnInfo(name = "capture_pictures") val photoCaptures: Int,
    @ColumnInfo(name = "account_id", defaultValue = "1") val accountId: Int? = null,
    @ColumnInfo(name = "user_id", defaultValue = "1") val userId: Int? = null,
    @ColumnInfo(name = "session_id") val sessionId: String? = null,
    @ColumnInfo("telemetry_path") val telemetryPath: String?,
    @ColumnInfo("dji_equipment_path") val equipmentPath: String?,
    @ColumnInfo("import_status", defaultValue = "NOT_IMPORTED") val importStatus: ImportStatus = ImportStatus.NOT_IMPORTED,
    @ColumnInfo("dji_flight_log_path") val djiFlightLogPath: String?,
    @ColumnInfo("sync_status", defaultValue = "NONE") val syncStatus: SyncStatus = SyncStatus.NONE,
    @ColumnInfo("dji_flight_log_status", defaultValue = "NOT_IMPORTED") val djiFlightLogImportStatus: ImportStatus = ImportStatus.NOT_IMPORTED,
    @ColumnInfo("start_longitude") val startLocationLongitude: Double?,
    @ColumnInfo("start_latitude") val startLocationLatitude: Double?,
    @ColumnInfo("uploaded_media_count", defaultValue = "0") val uploadedMediaCount: Int = 0,
    @ColumnInfo("skipped_media_upload", defaultValue = "0") val skippedMediaUpload: Boolean = false,
    @ColumnInfo("processing_record", defaultValue = "0") val processingRecord: Boolean = false,
    @ColumnInfo("manual_log", defaultValue = "0") val manualLog: Boolean = false,
    @ColumnInfo("external_log_uri") val externalLogUri: String? = null,
    @ColumnInfo("external_log_import_status", defaultValue = "NOT_IMPORTED") val externalLogImportStatus: ImportStatus = ImportStatus.NOT_IMPORTED,
)
