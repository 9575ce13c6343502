/*
 * Hand-written Room migrations that bring log_entities from schema 1 to schema 3. Step 1→2 creates
 * the table and adds start_time, and step 2→3 adds retry_count, so a version-1 database receives
 * both in sequence.
 */
package ai.evtalix.airmesh_sdk_android.services.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS skips creation when a version-1 database already has log_entities.
        database.execSQL("""CREATE TABLE IF NOT EXISTS log_entities (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    account_id INTEGER,
    user_id INTEGER,
    base_directory TEXT NOT NULL,
    telemetry_log_file_path TEXT NOT NULL,
    equipment_log_file_path TEXT NOT NULL,
    unified_log_file_path TEXT,
    upload_status TEXT NOT NULL,
    oem_token TEXT NOT NULL,
    bearer_token TEXT NOT NULL
)""".trimIndent())

        // start_time is nullable with no default, matching LogEntity.startTime: Long?, so existing
        // rows read back as null.
        database.execSQL("ALTER TABLE log_entities ADD COLUMN start_time INTEGER")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DEFAULT 0 gives existing rows a value for this NOT NULL column, and it matches the
        // entity's defaultValue = "0", which Room compares when it validates the schema.
        database.execSQL("ALTER TABLE log_entities ADD COLUMN retry_count INTEGER NOT NULL DEFAULT 0")
    }
}
