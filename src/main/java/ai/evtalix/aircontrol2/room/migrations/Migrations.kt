/*
 * Upgrades the Room database schema step by step from version 55 to version 78. Each value is a
 * Migration object whose migrate() runs SQL through SupportSQLiteDatabase, and Room chains these
 * objects by their start and end versions, so each one assumes the schema its predecessor left
 * behind. Most steps create tables or add columns. Two steps also rewrite data by iterating a
 * cursor over flight_session_event_entity and parsing each row's JSON payload: 59→60 backfills
 * flight_id, and 74→75 appends derived SYSTEM_UPDATE events. Step 69→70 rewrites stored
 * aircraft_type values in place.
 */
package ai.evtalix.aircontrol2.room.migrations

import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSEncryptedLogData
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSLogData
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaData
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.FlightSessionEventTypeDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.status.FlightSystemEventDataDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginSystemDto
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Requires flight_plans to exist at version 55, because the drop has no IF EXISTS; all stored plan
 * rows are discarded, and the next migration recreates the table with a new column set.
 */
val MIGRATION_55_56 = object : Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `flight_plans`")
    }
}

/**
 * Recreates flight_plans after the drop in 55→56 and adds flight_plan_progress, which holds at
 * most one progress row per flight_plan_id because that column is its primary key.
 */
val MIGRATION_56_57 = object : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table untouched, so the column list only takes effect
        // on databases where 55→56 removed the table; Room compares the resulting schema with its
        // entities after migrating, so names, types and nullability here must match them.
        database.execSQL("""CREATE TABLE IF NOT EXISTS `flight_plans` (`flight_plan_id` TEXT PRIMARY KEY NOT NULL, `account_id` INTEGER, `distance_meters` REAL NOT NULL, `drone_type` TEXT NOT NULL, `extra_data` TEXT NOT NULL, `flight_duration_sec` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `mission_name` TEXT NOT NULL, `photo_count` INTEGER NOT NULL, `base_path` TEXT NOT NULL, `type` TEXT NOT NULL, `user_id` INTEGER, `waypoint_count` INTEGER NOT NULL )""")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `flight_plan_progress` (`flight_plan_id` TEXT PRIMARY KEY NOT NULL, `segment_progress` REAL NOT NULL, `wayline_id` INTEGER NOT NULL, `waypoint_id` INTEGER NOT NULL )""")
    }
}

val MIGRATION_57_58 = object : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Creates the three media tables with caller-supplied integer ids; the files column is NOT
        // NULL with no default, so every insert must supply it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_preview` (`id` INTEGER PRIMARY KEY NOT NULL, `created_at` INTEGER NOT NULL, `thumbnail_path` TEXT, `start_of_day_timestamp` INTEGER NOT NULL, `files` TEXT NOT NULL,  `video_duration` INTEGER )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_flight` (`id` INTEGER PRIMARY KEY NOT NULL, `flight_date` INTEGER NOT NULL, `start_of_flight_date` INTEGER NOT NULL, `folder_name` TEXT NOT NULL, `folder_index` INTEGER NOT NULL, `flight_thumbnail_path` TEXT, `files` TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `download_preview` (`id` INTEGER PRIMARY KEY NOT NULL, `created_at` INTEGER NOT NULL, `start_of_day_timestamp` INTEGER NOT NULL, `file_path` TEXT, `file_name` TEXT, `video_duration` INTEGER)")
    }
}

val MIGRATION_58_59 = object : Migration(58, 59) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite only allows a NOT NULL column to be added when it has a default, so every
        // existing progress row receives the default value here.
        database.execSQL("ALTER TABLE flight_plan_progress ADD COLUMN selected_segment_list TEXT NOT NULL DEFAULT \"0\"")
    }
}

val MIGRATION_59_60 = object : Migration(59, 60) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new column is nullable, so rows the backfill below cannot resolve keep NULL.
        database.execSQL("ALTER TABLE flight_session_event_entity ADD COLUMN flight_id TEXT")
        // Reads every event row, so the update below runs once per row, including for event types
        // that carry no flight id.
        val cursor = database.query("SELECT id, event_type, data FROM flight_session_event_entity")
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val data = cursor.getString(cursor.getColumnIndexOrThrow("data"))
            val event_type = cursor.getString(cursor.getColumnIndexOrThrow("event_type"))

            var flightId: String? = null
            // valueOf throws if a stored event_type is not an exact FSEventType constant name,
            // which aborts this migration.
            val event = FSEventType.valueOf(event_type)
            val gson = Gson()
            when (event) {
                // Only the MEDIA, LOG and ENCRYPTED_LOG payloads are parsed, each into its own
                // data class, and the flightId read from that object becomes the new column value.
                FSEventType.MEDIA -> {
                    val mediaItem: FSMediaData = gson.fromJson(data, FSMediaData::class.java)
                    flightId = mediaItem.flightId
                }
                FSEventType.LOG -> {
                    val logItem: FSLogData = gson.fromJson(data, FSLogData::class.java)
                    flightId = logItem.flightId
                }
                FSEventType.ENCRYPTED_LOG -> {
                    val encryptedLogItem: FSEncryptedLogData = gson.fromJson(data, FSEncryptedLogData::class.java)
                    flightId = encryptedLogItem.flightId
                }

                else -> {
                    // Other event types carry no flight id to backfill
                }
            }

            // Runs for every row; for the other event types flightId is still null, so those rows
            // are set to NULL, which matches the column's state right after the ALTER.
            database.execSQL("UPDATE flight_session_event_entity SET flight_id = ? WHERE id = ?", arrayOf(flightId, id))
        }
        // The cursor is closed only after all rows are processed, and the logs and media columns
        // are added after that.
        cursor.close()
        // Existing log rows start with sync_status NONE and an uploaded_media_count of 0.
        database.execSQL("ALTER TABLE logs ADD COLUMN sync_status TEXT NOT NULL DEFAULT \"NONE\"")
        database.execSQL("ALTER TABLE logs ADD COLUMN uploaded_media_count INTEGER NOT NULL DEFAULT 0")
        // All existing logs are marked as having skipped media upload
        database.execSQL("ALTER TABLE logs ADD COLUMN skipped_media_upload INTEGER NOT NULL DEFAULT 1")
        // Room stores Booleans as INTEGER 0 or 1, so existing media rows read as upload_failed =
        // false.
        database.execSQL("ALTER TABLE media ADD COLUMN upload_failed INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_60_61 = object : Migration(60, 61) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing log rows get processing_record 0, which Room reads as false when the field is a
        // Boolean.
        database.execSQL("ALTER TABLE logs ADD COLUMN processing_record INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Both equipment tables are keyed by a local_uuid text value; local_account_id and local_user_id
 * are NOT NULL, while account_id and user_id may stay NULL.
 */
val MIGRATION_61_62 = object : Migration(61, 62) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `aircraft_equipment_entity` (
                `local_uuid` TEXT PRIMARY KEY NOT NULL,
                `local_account_id` INTEGER NOT NULL,
                `local_user_id` INTEGER NOT NULL,
                `id` INTEGER NOT NULL,
                `account_id` INTEGER,
                `user_id` INTEGER,
                `identifier` TEXT,
                `airworthy` INTEGER,
                `faa_drone_id` TEXT,
                `manufacturer` TEXT,
                `model` TEXT,
                `aircraft_type` TEXT,
                `registration_expiration` INTEGER,
                `serial_number` TEXT,
                `internal_serial_number` TEXT,
                `weight_in_grams` INTEGER,
                `firmware_version` TEXT,
                `created_at` INTEGER,
                `updated_at` INTEGER,
                `retired` INTEGER,
                `remote_id` TEXT,
                `remote_id_type` TEXT,
                `remote_id_registered` INTEGER,
                `recent_selection_timestamp` INTEGER
            )
            """.trimIndent()
        )

        // Battery rows use the same local keying as aircraft rows; apart from local_uuid, id and
        // the two local ids, every column is nullable.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `battery_equipment_entity` (
                `local_uuid` TEXT PRIMARY KEY NOT NULL,
                `id` INTEGER NOT NULL,
                `local_account_id` INTEGER NOT NULL,
                `local_user_id` INTEGER NOT NULL,
                `account_id` INTEGER,
                `user_id` INTEGER,
                `capacity` INTEGER,
                `charge_remaining` INTEGER,
                `chemistry` TEXT,
                `crating` INTEGER,
                `created_at` INTEGER,
                `cycles` INTEGER,
                `deep_cycle_date` INTEGER,
                `last_flown` INTEGER,
                `degradation` INTEGER,
                `firmware` TEXT,
                `identifier` TEXT,
                `internal_serial_number` TEXT,
                `max_capacity` INTEGER,
                `max_voltage` REAL,
                `min_voltage` REAL,
                `max_temp` REAL,
                `min_temp` REAL,
                `manufacturer` TEXT,
                `model` TEXT,
                `retired` INTEGER,
                `serial_number` TEXT,
                `source` TEXT,
                `recent_selection_timestamp` INTEGER
            )
            """.trimIndent()
        )
    }
}

val MIGRATION_62_63 = object : Migration(62, 63) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing logs get manual_log 0, so they read as not manual.
        database.execSQL("ALTER TABLE logs ADD COLUMN manual_log INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_63_64 = object : Migration(63, 64) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add external log fields to logs table
        database.execSQL("ALTER TABLE logs ADD COLUMN external_log_uri TEXT")
        // The import status uses a single-quoted SQL string literal, so existing rows start as
        // NOT_IMPORTED, while external_log_uri stays NULL for them.
        database.execSQL("ALTER TABLE logs ADD COLUMN external_log_import_status TEXT NOT NULL DEFAULT 'NOT_IMPORTED'")
    }
}

/**
 * id is an AUTOINCREMENT integer, so SQLite assigns it and does not reuse deleted ids.
 */
val MIGRATION_64_65 = object : Migration(64, 65) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add LAANC log table
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `laanc_log_entity` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `request_id` INTEGER NOT NULL,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL,
                `requester_id` INTEGER NOT NULL,
                `type` TEXT NOT NULL,
                `state` TEXT NOT NULL,
                `has_ended` INTEGER NOT NULL,
                `reference_number` TEXT,
                `starts_at` INTEGER NOT NULL,
                `stops_at` INTEGER NOT NULL,
                `operation` TEXT NOT NULL,
                `altitude` INTEGER NOT NULL,
                `first_name` TEXT NOT NULL,
                `kh_invalidated` INTEGER,
                `email` TEXT NOT NULL,
                `airspace_classes` TEXT NOT NULL,
                `facility` TEXT NOT NULL,
                `further_coordination` INTEGER NOT NULL,
                `last_name` TEXT NOT NULL,
                `phone` TEXT NOT NULL,
                `pilot_id` INTEGER NOT NULL,
                `reason` TEXT,
                `timezone` TEXT,
                `created_at` TEXT,
                `updated_at` TEXT,
                `errors` TEXT,
                `context` TEXT,
                `pilot` TEXT,
                `requester` TEXT,
                `logs` TEXT
            )
            """.trimIndent()
        )
    }
}

/**
 * Each incident row needs a non-null offline_id, while request_id may be NULL; id is assigned by
 * SQLite.
 */
val MIGRATION_65_66 = object : Migration(65, 66) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `incidents_entity` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `request_id` INTEGER,
                `offline_id` TEXT NOT NULL,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL,
                `aircraft_id` INTEGER,
                `short_title` TEXT,
                `type` TEXT,
                `happened_at` INTEGER,
                `personal_injury` INTEGER,
                `description` TEXT,
                `high_dollar_damage` INTEGER,
                `loss_of_consciousness` INTEGER,
                `timezone` TEXT,
                `user_id` INTEGER,
                `location` TEXT,
                `user` TEXT,
                `aircraft` TEXT,
                `tags` TEXT
            )
            """.trimIndent()
        )
    }
}

/**
 * Documents always carry a category and an offline_resource_id, while resource_id and
 * offline_file_path may be NULL.
 */
val MIGRATION_66_67 = object : Migration(66, 67) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `document_entity` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `request_id` INTEGER,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL,
                `name` TEXT,
                `mime` TEXT,
                `extension` TEXT,
                `size` INTEGER,
                `created_at` INTEGER,
                `updated_at` INTEGER,
                `dji_decrypt_status` TEXT,
                `document_type` TEXT,
                `view_url` TEXT,
                `download_url` TEXT,
                `thumbnail_url` TEXT,
                `category` TEXT NOT NULL,
                `resource_id` INTEGER,
                `offline_resource_id` TEXT NOT NULL,
                `offline_file_path` TEXT
            )
            """.trimIndent()
        )
    }
}

/**
 * In tag_group_entity request_id is NOT NULL, unlike the nullable request_id in the incident,
 * document and maintenance tables.
 */
val MIGRATION_67_68 = object : Migration(67, 68) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `tag_group_entity` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `request_id` INTEGER NOT NULL,
                `name` TEXT,
                `color` TEXT,
                `models_allow_list` TEXT,
                `tags` TEXT,
                `application` TEXT NOT NULL,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL
            )
            """.trimIndent()
        )
    }
}

/**
 * Maintenance rows can point to an incident either by incident_id or by incident_offline_id, and
 * both are nullable, so either link may be absent.
 */
val MIGRATION_68_69 = object : Migration(68, 69) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `maintenance_entity` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `request_id` INTEGER,
                `offline_id` TEXT NOT NULL,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL,
                `user_id` INTEGER,
                `aircraft_id` INTEGER,
                `operator_id` INTEGER,
                `operator_text` TEXT,
                `verified_by_id` INTEGER,
                `verified_by_text` TEXT,
                `status` TEXT,
                `reason` TEXT,
                `type` TEXT,
                `because_crash` INTEGER,
                `flight_id` INTEGER,
                `incident_id` INTEGER,
                `incident_offline_id` TEXT,
                `incident_name` TEXT,
                `repair_notes` TEXT,
                `performed_at` INTEGER,
                `created_at` INTEGER,
                `updated_at` INTEGER,
                `verified_by` TEXT,
                `aircraft` TEXT,
                `operator` TEXT,
                `user` TEXT,
                `tags` TEXT,
                `components` TEXT,
                `flight` TEXT
            )
            """.trimIndent()
        )
    }
}

/**
 * The UPDATE below has no WHERE clause, so it touches every aircraft row: 'multi-rotor' becomes
 * 'MULTI_ROTOR', while a value already stored as 'MULTI_ROTOR' matches no WHEN branch and becomes
 * NULL.
 */
val MIGRATION_69_70 = object : Migration(69, 70) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // api_cache is keyed by a text id, so writing an existing id requires an update or replace
        // rather than a plain insert.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `api_cache` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `type` TEXT NOT NULL,
                `data` TEXT NOT NULL,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL,
                `timestamp` INTEGER NOT NULL
            )
            """.trimIndent()
        )

        // Normalize stored aircraft types to their enum names; unknown values become NULL
        database.execSQL("""
            UPDATE aircraft_equipment_entity SET aircraft_type = 
            CASE aircraft_type
                WHEN 'fixed-wing' THEN 'FIXED_WING'
                WHEN 'multi-rotor' THEN 'MULTI_ROTOR'
                WHEN 'other' THEN 'OTHER'
                ELSE NULL
            END
        """)
    }
}

/**
 * synced_logs_entity is keyed by a text id; request_id is NOT NULL, while all descriptive columns
 * are nullable.
 */
val MIGRATION_70_71 = object : Migration(70, 71) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `synced_logs_entity` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `account_id` INTEGER NOT NULL,
                `profile_id` INTEGER NOT NULL,
                `request_id` INTEGER NOT NULL,
                `address` TEXT,
                `location` TEXT,
                `mission` TEXT,
                `start` INTEGER,
                `duration` INTEGER,
                `aircraft` TEXT,
                `notes` TEXT
            )
            """.trimIndent()
        )
    }
}

val MIGRATION_71_72 = object : Migration(71, 72) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The same nullable tags column is added to both mission tables, so existing missions read
        // it as NULL.
        database.execSQL("ALTER TABLE EvtalixMissionEntity ADD COLUMN `tags` TEXT")
        database.execSQL("ALTER TABLE offline_mission_entity ADD COLUMN `tags` TEXT")
    }
}

val MIGRATION_72_73 = object : Migration(72, 73) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite type names are case-insensitive, so the column gets INTEGER affinity, and
        // existing missions get 0.
        database.execSQL("ALTER TABLE EvtalixMissionEntity ADD COLUMN `is_full_fetch` Integer NOT NULL DEFAULT 0")
    }
}

/**
 * Models a many-to-many link between terrain regions and terrain files; the cross-reference
 * table's composite key allows each pair at most once.
 */
val MIGRATION_73_74 = object : Migration(73, 74) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both region_id and terrain_id are AUTOINCREMENT, so SQLite assigns the ids that the
        // cross-reference rows point to.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS terrain_group_entity (
    region_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    region_name TEXT NOT NULL
)"""
        )
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS terrain_file_entity (
    terrain_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    file_path TEXT NOT NULL,
    file_lat TEXT NOT NULL,
    file_long TEXT NOT NULL
)"""
        )
        // With foreign keys enforced, deleting a region or a terrain file also deletes its
        // cross-reference rows through ON DELETE CASCADE.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS terrain_group_file_cross_ref (
    region_id INTEGER NOT NULL,
    terrain_id INTEGER NOT NULL,
    PRIMARY KEY(region_id, terrain_id),
    FOREIGN KEY(region_id) REFERENCES terrain_group_entity(region_id) ON DELETE CASCADE,
    FOREIGN KEY(terrain_id) REFERENCES terrain_file_entity(terrain_id) ON DELETE CASCADE
)"""
        )
        // These index names follow Room's index_<table>_<column> pattern, which Room's schema
        // check compares against the entity's declared indices.
        database.execSQL(
            """CREATE INDEX IF NOT EXISTS index_terrain_group_file_cross_ref_region_id ON terrain_group_file_cross_ref(region_id)"""
        )
        database.execSQL(
            """CREATE INDEX IF NOT EXISTS index_terrain_group_file_cross_ref_terrain_id ON terrain_group_file_cross_ref(terrain_id)"""
        )
    }
}


/**
 * Copies eligible SESSION_UPDATE events as new SYSTEM_UPDATE rows and leaves the original rows
 * unchanged; the new rows are inserted while the cursor is still open, but they cannot match its
 * event_type filter.
 */
val MIGRATION_74_75 = object : Migration(74, 75) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only SESSION_UPDATE rows are read, and each one yields at most one inserted row.
        val cursor = database.query("SELECT * FROM flight_session_event_entity WHERE event_type = 'SESSION_UPDATE'")
        val gson = Gson()
        while (cursor.moveToNext()) {
            // created_at, account_id, profile_id and flight_session_uuid are copied unchanged into
            // the new row, so it stays attached to the same session and owner.
            val createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"))
            val accountId = cursor.getInt(cursor.getColumnIndexOrThrow("account_id"))
            val profileId = cursor.getInt(cursor.getColumnIndexOrThrow("profile_id"))
            val flightSessionUuid = cursor.getString(cursor.getColumnIndexOrThrow("flight_session_uuid"))
            val eventType = FSEventType.SYSTEM_UPDATE
            val data = cursor.getString(cursor.getColumnIndexOrThrow("data"))

            // JSONObject throws on a payload that is not valid JSON, which aborts the migration
            // instead of skipping the row.
            val json = JSONObject(data)
            // optJSONObject returns null when "data" is missing or is not an object, and such a
            // row is skipped.
            val dataJson = json.optJSONObject("data")

            if (dataJson == null) {
                continue
            }
            // optString returns an empty string for a missing key, so a row is converted only if
            // data.origin_method has a value.
            val originMethod = dataJson.optString("origin_method")

            if (originMethod.isEmpty()) {
                continue
            }

            val originSystem = OriginSystemDto.AC.displayName
            // optLong returns 0 when "timestamp" is missing or not numeric, so those rows are
            // skipped; a payload with timestamp 5 and data.origin_method "m" passes all three
            // checks.
            val timestamp = json.optLong("timestamp")
            if (timestamp == 0L){
                continue
            }

            // The new event is always marked as coming from the android platform and AC origin
            // system.
            val fsEvent = FlightSystemEventDataDto(
                origin_env = "android",
                origin_system = originSystem,
                origin_method = originMethod,
            )

            // The arguments are positional: session uuid, event type FLIGHT_SESSION, the timestamp
            // taken from the old payload, and the system event data built above.
            val requestEvent = CreateFlightSessionEventDto(
                flightSessionUuid,
                FlightSessionEventTypeDto.FLIGHT_SESSION,
                timestamp,
                fsEvent,
            )
            // The serialized request DTO becomes the data column of the new row, so its JSON shape
            // follows CreateFlightSessionEventDto as Gson writes it.
            val requestEventJson = gson.toJson(requestEvent)

            // The insert lists no id column, so the new row's key comes from the table's own
            // default or rowid assignment.
            database.execSQL(
                "INSERT INTO flight_session_event_entity (created_at, account_id, profile_id, flight_session_uuid, event_type, data) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf(createdAt, accountId, profileId, flightSessionUuid, eventType, requestEventJson)
            )
        }
        // Closed only after the loop; the originals remain, so after this step each converted
        // session has both its SESSION_UPDATE and its SYSTEM_UPDATE row.
        cursor.close()
    }
}


/**
 * Each directory is keyed by its uri, and the column names are camelCase, so the entity must use
 * the same names for Room's schema check to pass.
 */
val MIGRATION_75_76 = object : Migration(75, 76) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS background_directory_entity (
                uri TEXT NOT NULL PRIMARY KEY,
                directoryName TEXT NOT NULL,
                permissionGrantedAt INTEGER NOT NULL
            )
            """.trimIndent()
        )
    }
}

/**
 * Builds the sign-in, account and role model; cognito_users, keyed by cognito_sub, is created
 * first because user_accounts and cognito_biometric use the same key.
 */
val MIGRATION_76_77 = object : Migration(76, 77) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Create base tables: cognito_users, cognito_biometric
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS cognito_users (
                cognito_sub TEXT NOT NULL PRIMARY KEY,
                encrypted_data_path TEXT NOT NULL,
                passcode_hash TEXT,
                passcode_salt TEXT,
                id_token_expiration INTEGER,
                refresh_token_expiration INTEGER,
                last_modified INTEGER NOT NULL
            );
        """.trimIndent())

        // Holds at most one biometric row per cognito_sub, but it declares no foreign key, so
        // deleting a cognito user does not remove that row.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS cognito_biometric (
                cognito_sub TEXT NOT NULL PRIMARY KEY,
                biometric_iv TEXT,
                biometric_credential_file_path TEXT
            );
        """.trimIndent())

        // One row per feature set; every flag is NOT NULL except cti_overlays, and accounts refer
        // to a row through features_id.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS account_features (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                stream INTEGER NOT NULL,
                airmesh_feed INTEGER NOT NULL,
                mission_procedures INTEGER NOT NULL,
                airspace_feature INTEGER NOT NULL,
                role INTEGER NOT NULL,
                tag INTEGER NOT NULL,
                invite INTEGER NOT NULL,
                automated_flights INTEGER NOT NULL,
                user_retire INTEGER NOT NULL,
                integration INTEGER NOT NULL,
                flight_plan INTEGER NOT NULL,
                dji_import INTEGER NOT NULL,
                create_workflow INTEGER NOT NULL,
                report INTEGER NOT NULL,
                alert INTEGER NOT NULL,
                auto_tags INTEGER NOT NULL,
                manual_upload_flight_log INTEGER NOT NULL,
                re_import_flight_log INTEGER NOT NULL,
                merge_flight_log INTEGER NOT NULL,
                stream_v1 INTEGER NOT NULL,
                cti_overlays INTEGER
            )
        """.trimIndent())

        // force_record and stream_quality are NOT NULL text, while the two auto-start flags may be
        // NULL.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS account_settings (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                force_record TEXT NOT NULL,
                force_stream INTEGER NOT NULL,
                stream_quality TEXT NOT NULL,
                auto_start_telemetry INTEGER,
                auto_start_stream INTEGER
            )
        """.trimIndent())

        // Account ids are supplied rather than generated; with foreign keys enforced, deleting the
        // referenced settings or features row deletes the account, and that in turn removes its
        // user_accounts links.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS accounts (
                id INTEGER PRIMARY KEY NOT NULL,
                account_name TEXT NOT NULL,
                region TEXT NOT NULL,
                created_at INTEGER NOT NULL,
                updated_at INTEGER NOT NULL,
                settings_id INTEGER,
                locale TEXT NOT NULL,
                subscription_trial_ends_at INTEGER,
                subscription_ends_at INTEGER,
                subscription_status TEXT,
                features_id INTEGER,
                FOREIGN KEY(settings_id) REFERENCES account_settings(id) ON DELETE CASCADE,
                FOREIGN KEY(features_id) REFERENCES account_features(id) ON DELETE CASCADE
            )
        """.trimIndent())

        // A join table between users and accounts: the composite key allows each pair once, and
        // deleting either side removes the link.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS user_accounts (
                cognito_sub TEXT NOT NULL,
                account_id INTEGER NOT NULL,
                PRIMARY KEY (cognito_sub, account_id),
                FOREIGN KEY (cognito_sub) REFERENCES cognito_users(cognito_sub) ON DELETE CASCADE,
                FOREIGN KEY (account_id) REFERENCES accounts(id) ON DELETE CASCADE
            )
        """.trimIndent())

        // The embedded newline and spaces are only whitespace to SQLite; both join columns are
        // indexed separately, so lookups from either side can use an index.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_user_accounts_cognito_sub\n               ON user_accounts(cognito_sub);")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_user_accounts_account_id \n               ON user_accounts(account_id);")

        // Indexes the two foreign key columns of accounts, named in Room's index_<table>_<column>
        // pattern.
        database.execSQL("""
            CREATE INDEX IF NOT EXISTS index_accounts_settings_id ON accounts(settings_id)
        """.trimIndent())

        database.execSQL("""
            CREATE INDEX IF NOT EXISTS index_accounts_features_id ON accounts(features_id)
        """.trimIndent())

        /* New tables for role + profile */
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS roles (
                role_id INTEGER PRIMARY KEY NOT NULL,
                name TEXT
            )
        """.trimIndent())

        // UNIQUE(role_id) limits each role to one permissions row, and deleting a role cascades to
        // that row; the roles table it refers to is created just above.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS permissions (
                permission_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                role_id INTEGER NOT NULL,
                mission_create INTEGER,
                mission_view TEXT,
                mission_update TEXT,
                mission_approval_update TEXT,
                incident_view TEXT,
                incident_create INTEGER,
                incident_update TEXT,
                maintenance_view TEXT,
                maintenance_create INTEGER,
                maintenance_update TEXT,
                FOREIGN KEY(role_id) REFERENCES roles(role_id) ON DELETE CASCADE,
                UNIQUE(role_id)
            )
        """.trimIndent())

        // Create profiles table
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS profiles (
                cognito_sub TEXT PRIMARY KEY NOT NULL,
                profile_id INTEGER NOT NULL,
                first_name TEXT,
                last_name TEXT,
                locale TEXT,
                email TEXT,
                phone_number TEXT,
                faa_107_number TEXT,
                timezone TEXT,
                verified_phone INTEGER,
                faa_107_issued INTEGER,
                role_id INTEGER,
                account_id INTEGER NOT NULL,
                FOREIGN KEY(role_id) REFERENCES roles(role_id)
            )
        """.trimIndent())

        // profiles.role_id references roles with no ON DELETE action, so with foreign keys
        // enforced, deleting a role that a profile still uses fails rather than cascading.
        database.execSQL("""
            CREATE INDEX IF NOT EXISTS index_profiles_role_id ON profiles(role_id)
        """.trimIndent())

        // role_id already has the implicit index created for UNIQUE; this adds an explicitly named
        // index on the same column.
        database.execSQL("""
            CREATE INDEX IF NOT EXISTS index_permissions_role_id ON permissions(role_id)
        """.trimIndent())
    }
}

/**
 * Connections are keyed by a text uuid, and token and connection_type_handle are required on every
 * row.
 */
val MIGRATION_77_78 = object : Migration(77, 78) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `connections_entity` (
                `uuid` TEXT PRIMARY KEY NOT NULL,
                `local_account_id` INTEGER NOT NULL,
                `local_user_id` INTEGER NOT NULL,
                `request_id` INTEGER NOT NULL,
                `account_id` INTEGER NOT NULL,
                `user_id` INTEGER NOT NULL,
                `connection_type_id` INTEGER,
                `connection_type_handle` TEXT NOT NULL,
                `status` TEXT,
                `token` TEXT NOT NULL,
                `created_at` INTEGER NOT NULL,
                `updated_at` INTEGER NOT NULL,
                `attached_user_record_id` INTEGER,
                `attached_user_first_name` TEXT,
                `attached_user_last_name` TEXT
            )
            """.trimIndent()
        )
        // The new flag is nullable and has no default, so SQLite accepts the ALTER, and existing
        // feature rows read it as NULL.
        database.execSQL("ALTER TABLE account_features\nADD COLUMN connection INTEGER")
    }
}
