/*
 * Declares the Room database, which holds only the log_entities table at schema version 3 and
 * exposes its one DAO for log records.
 */
package ai.evtalix.airmesh_sdk_android.services.room

import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * autoMigrations is empty, so upgrades from versions 1 or 2 need hand-written Migration objects
 * registered with the builder.
 */
@Database(
    entities = [LogEntity::class],
    version = 3,
    autoMigrations = [],
    exportSchema = true,
)
abstract class AirMeshSDKDatabase : RoomDatabase() {
    abstract fun logDao(): LogEntityDao
}
