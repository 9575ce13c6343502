/*
 * Defines the SQLite schema of the app's Room database, checks an existing file against that
 * schema, and hands out one DAO object per feature. createOpenDelegate returns a delegate that the
 * Room base class drives: createAllTables builds every table and stores the identity hash in
 * room_master_table, onValidateSchema compares each table as read from the file with the shape
 * expected here, and onOpen turns on foreign keys and starts change tracking. The same set of
 * table names appears in the create and drop statements, the validation blocks, the invalidation
 * tracker and clearAllTables, so a table that is added or renamed must change in all of those
 * places together. Each DAO getter builds its implementation lazily, at most once, under a lock on
 * this database object.
 */
package ai.evtalix.aircontrol2;

import ai.evtalix.aircontrol2.feature.account.room.AccountDao;
import ai.evtalix.aircontrol2.feature.account.room.AccountDao_Impl;
import ai.evtalix.aircontrol2.feature.account.room.CognitoBiometricDao;
import ai.evtalix.aircontrol2.feature.account.room.CognitoBiometricDao_Impl;
import ai.evtalix.aircontrol2.feature.account.room.CognitoUserDao;
import ai.evtalix.aircontrol2.feature.account.room.CognitoUserDao_Impl;
import ai.evtalix.aircontrol2.feature.account.room.ProfileDao;
import ai.evtalix.aircontrol2.feature.account.room.ProfileDao_Impl;
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryDao;
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryDao_Impl;
import ai.evtalix.aircontrol2.feature.connections.room.ConnectionsDao;
import ai.evtalix.aircontrol2.feature.connections.room.ConnectionsDao_Impl;
import ai.evtalix.aircontrol2.feature.documents.room.DocumentDao;
import ai.evtalix.aircontrol2.feature.documents.room.DocumentDao_Impl;
import ai.evtalix.aircontrol2.feature.flight_plan.room.FlightPlanDao;
import ai.evtalix.aircontrol2.feature.flight_plan.room.FlightPlanDao_Impl;
import ai.evtalix.aircontrol2.feature.flight_session.room.EvtalixChecklistDao;
import ai.evtalix.aircontrol2.feature.flight_session.room.EvtalixChecklistDao_Impl;
import ai.evtalix.aircontrol2.feature.flight_session.room.EvtalixRiskAssessmentDao;
import ai.evtalix.aircontrol2.feature.flight_session.room.EvtalixRiskAssessmentDao_Impl;
import ai.evtalix.aircontrol2.feature.flight_session.room.FlightSessionEventDao;
import ai.evtalix.aircontrol2.feature.flight_session.room.FlightSessionEventDao_Impl;
import ai.evtalix.aircontrol2.feature.flight_session.room.UserWorkflowDao;
import ai.evtalix.aircontrol2.feature.flight_session.room.UserWorkflowDao_Impl;
import ai.evtalix.aircontrol2.feature.incidents.room.IncidentsDao;
import ai.evtalix.aircontrol2.feature.incidents.room.IncidentsDao_Impl;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.LaancLogDao;
import ai.evtalix.aircontrol2.feature.laanc_logs.room.LaancLogDao_Impl;
import ai.evtalix.aircontrol2.feature.log.room.LogDAO;
import ai.evtalix.aircontrol2.feature.log.room.LogDAO_Impl;
import ai.evtalix.aircontrol2.feature.log.room.MediaDAO;
import ai.evtalix.aircontrol2.feature.log.room.MediaDAO_Impl;
import ai.evtalix.aircontrol2.feature.maintenance.room.MaintenanceDao;
import ai.evtalix.aircontrol2.feature.maintenance.room.MaintenanceDao_Impl;
import ai.evtalix.aircontrol2.feature.manual_flight.room.AircraftEquipmentDao;
import ai.evtalix.aircontrol2.feature.manual_flight.room.AircraftEquipmentDao_Impl;
import ai.evtalix.aircontrol2.feature.manual_flight.room.BatteryEquipmentDao;
import ai.evtalix.aircontrol2.feature.manual_flight.room.BatteryEquipmentDao_Impl;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.EvtalixAirspaceDao;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.EvtalixAirspaceDao_Impl;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.EvtalixWeatherDao;
import ai.evtalix.aircontrol2.feature.map.bookmark.room.EvtalixWeatherDao_Impl;
import ai.evtalix.aircontrol2.feature.media_library.room.DownloadPreviewDao;
import ai.evtalix.aircontrol2.feature.media_library.room.DownloadPreviewDao_Impl;
import ai.evtalix.aircontrol2.feature.media_library.room.MediaAlbumDao;
import ai.evtalix.aircontrol2.feature.media_library.room.MediaAlbumDao_Impl;
import ai.evtalix.aircontrol2.feature.media_library.room.MediaFlightDao;
import ai.evtalix.aircontrol2.feature.media_library.room.MediaFlightDao_Impl;
import ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioDao;
import ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioDao_Impl;
import ai.evtalix.aircontrol2.feature.mission.room.missions.EvtalixMissionDao;
import ai.evtalix.aircontrol2.feature.mission.room.missions.EvtalixMissionDao_Impl;
import ai.evtalix.aircontrol2.feature.mission.room.missions.OfflineMissionDao;
import ai.evtalix.aircontrol2.feature.mission.room.missions.OfflineMissionDao_Impl;
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyDao;
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyDao_Impl;
import ai.evtalix.aircontrol2.feature.smartcam.room.TerrainGroupFileDao;
import ai.evtalix.aircontrol2.feature.smartcam.room.TerrainGroupFileDao_Impl;
import ai.evtalix.aircontrol2.feature.synced_flights.room.SyncedLogDao;
import ai.evtalix.aircontrol2.feature.synced_flights.room.SyncedLogDao_Impl;
import ai.evtalix.aircontrol2.feature.tags.room.TagGroupDao;
import ai.evtalix.aircontrol2.feature.tags.room.TagGroupDao_Impl;
import ai.evtalix.aircontrol2.room.cache.ApiCacheDao;
import ai.evtalix.aircontrol2.room.cache.ApiCacheDao_Impl;
import ai.evtalix.aircontrol2.room.offline_map.OfflineMapDao;
import ai.evtalix.aircontrol2.room.offline_map.OfflineMapDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class behind AppDatabase. It fills in that class's abstract DAO accessors and
 * the Room hooks for creating, opening, validating, tracking and clearing the database. The base
 * class calls those hooks while the database is being built and opened, so the order in which they
 * run is set by Room, not by anything in this file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached instance returned by flightPlanDao(). It stays null until that getter first runs. It is
  // volatile so the getter's unlocked read never sees a half-built object.
  private volatile FlightPlanDao _flightPlanDao;

  // Holds the DAO built by logDao(). Only the getter assigns it, and only while it is still null,
  // so once it is set every caller shares this one instance.
  private volatile LogDAO _logDAO;

  // Lazily filled by mediaDao(). Until that first call it is null, and the getter treats null as
  // "not built yet".
  private volatile MediaDAO _mediaDAO;

  // Single mission DAO instance, created on the first call to evtalixMissionDao() and reused for
  // every later call.
  private volatile EvtalixMissionDao _evtalixMissionDao;

  // Backing field for mediaAlbumDao(). Its volatile write inside the lock publishes the finished
  // object to threads that read it without the lock.
  private volatile MediaAlbumDao _mediaAlbumDao;

  // Cache for mediaFlightDao(). It is null until first use and never cleared afterwards.
  private volatile MediaFlightDao _mediaFlightDao;

  // Instance handed out by downloadPreviewDao(). It is built once on demand and then returned as
  // is.
  private volatile DownloadPreviewDao _downloadPreviewDao;

  // Holds the offline mission DAO. The first thread to reach the lock in offlineMissionDao() with
  // this field still null creates it.
  private volatile OfflineMissionDao _offlineMissionDao;

  // Cache for evtalixChecklistDao(). Volatile, so the fast path can return it safely without the
  // lock.
  private volatile EvtalixChecklistDao _evtalixChecklistDao;

  // Lazily built by evtalixRiskAssessmentDao(). It stays null until then.
  private volatile EvtalixRiskAssessmentDao _evtalixRiskAssessmentDao;

  // Backing field for remoteKeyDao(). It is set once and shared by all callers.
  private volatile RemoteKeyDao _remoteKeyDao;

  // Airspace DAO cache, created on the first call to evtalixAirspaceDao().
  private volatile EvtalixAirspaceDao _evtalixAirspaceDao;

  // Weather DAO cache, created on the first call to evtalixWeatherDao() and reused afterwards.
  private volatile EvtalixWeatherDao _evtalixWeatherDao;

  // Holds the DAO returned by userWorkflowDao(). Only that getter writes it, and only while it is
  // null.
  private volatile UserWorkflowDao _userWorkflowDao;

  // Cache for flightSessionEventDao(). It is null until the first request.
  private volatile FlightSessionEventDao _flightSessionEventDao;

  // Backing field for offlineMapDao(). It is volatile so the unlocked first check works across
  // threads.
  private volatile OfflineMapDao _offlineMapDao;

  // Instance returned by savedAudioDao(). It is built at most once.
  private volatile SavedAudioDao _savedAudioDao;

  // Cache for aircraftEquipmentDao(). It is created lazily under the shared lock.
  private volatile AircraftEquipmentDao _aircraftEquipmentDao;

  // Cache for batteryEquipmentDao(). Like the others, it is set once and never reset.
  private volatile BatteryEquipmentDao _batteryEquipmentDao;

  // Holds the DAO returned by laancLogDao(). It is null until the first call.
  private volatile LaancLogDao _laancLogDao;

  // Cache for incidentsDao(). Its volatile write publishes the finished object.
  private volatile IncidentsDao _incidentsDao;

  // Backing field for documentDao(). It is built on demand.
  private volatile DocumentDao _documentDao;

  // Cache for tagGroupDao(). Only the getter assigns it, inside the lock.
  private volatile TagGroupDao _tagGroupDao;

  // Holds the DAO returned by maintenanceDao(). It is built at most once.
  private volatile MaintenanceDao _maintenanceDao;

  // Cache for apiCacheDao(). It is null until the first call.
  private volatile ApiCacheDao _apiCacheDao;

  // Backing field for syncedLogDao(). It is lazily created and then shared.
  private volatile SyncedLogDao _syncedLogDao;

  // Cache for terrainGroupFileDao(). It is set once under the lock.
  private volatile TerrainGroupFileDao _terrainGroupFileDao;

  // Holds the instance returned by backgroundDirectoryDao().
  private volatile BackgroundDirectoryDao _backgroundDirectoryDao;

  // Cache for profileDao(). It is built lazily and reused.
  private volatile ProfileDao _profileDao;

  // Backing field for accountDao(). It is null until the first request.
  private volatile AccountDao _accountDao;

  // Cache for cognitoUserDao(). Only that getter writes it.
  private volatile CognitoUserDao _cognitoUserDao;

  // Holds the DAO returned by biometricDao(). The method name differs from the field's type name,
  // but the two belong together.
  private volatile CognitoBiometricDao _cognitoBiometricDao;

  // Holds the DAO returned by connectionDao(). It is built at most once, like the rest.
  private volatile ConnectionsDao _connectionsDao;

  // Builds the open delegate through which Room creates, validates and tracks this database's
  // schema. It is called by the base class during setup, and the delegate's methods run on the
  // connection Room opens.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 78 plus two hash strings. The first must equal the literal stored by the
    // INSERT at the end of createAllTables; on open, the stored hash is compared with these, and a
    // file whose hash matches neither is rejected. A stored version other than 78 makes Room look
    // for migrations before opening. Changing any create statement here without also moving the
    // version leaves existing files with old tables, which onValidateSchema then reports.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(78, "65a5c0d4013306b849934c6b33cdee6a", "38e78368d6df518bcfc70d25f826cab6") {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so running
      // it against a file that already holds some of these tables skips those tables instead of
      // failing. Foreign keys that name tables created later in this method are allowed, because
      // SQLite checks references when rows change, not when tables are created.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Flight plans are keyed by the text flight_plan_id, so inserting a second plan with an
        // existing id collides with the primary key unless the insert resolves conflicts.
        // account_id and user_id are the only nullable columns; every other column must be given a
        // value on insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flight_plans` (`account_id` INTEGER, `distance_meters` REAL NOT NULL, `drone_type` TEXT NOT NULL, `extra_data` TEXT NOT NULL, `flight_duration_sec` INTEGER NOT NULL, `flight_plan_id` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `mission_name` TEXT NOT NULL, `photo_count` INTEGER NOT NULL, `base_path` TEXT NOT NULL, `type` TEXT NOT NULL, `user_id` INTEGER, `waypoint_count` INTEGER NOT NULL, PRIMARY KEY(`flight_plan_id`))");
        // Holds one progress row per plan, because flight_plan_id alone is the key, so a plan can
        // have at most one saved progress record. No foreign key ties this table to flight_plans,
        // so deleting a plan leaves its progress row behind unless the DAO removes it as well.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flight_plan_progress` (`flight_plan_id` TEXT NOT NULL, `segment_progress` REAL NOT NULL, `selected_segment_list` TEXT NOT NULL, `wayline_id` INTEGER NOT NULL, `waypoint_id` INTEGER NOT NULL, PRIMARY KEY(`flight_plan_id`))");
        // Flight log rows keyed by the text log_id. The path, session, owner and start-location
        // columns are nullable, so a row can be stored without any file path or location. The four
        // status columns (import_status, sync_status and the two other import statuses) are NOT
        // NULL and need a value at insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `logs` (`log_id` TEXT NOT NULL, `base_path` TEXT, `processed_path` TEXT, `start_date` INTEGER NOT NULL, `drone_name` TEXT NOT NULL, `distance` REAL NOT NULL, `duration` INTEGER NOT NULL, `maxAltitude` INTEGER NOT NULL, `videoCaptures` INTEGER NOT NULL, `photoCaptures` INTEGER NOT NULL, `account_id` INTEGER, `user_id` INTEGER, `session_id` TEXT, `telemetry_path` TEXT, `equipment_path` TEXT, `import_status` TEXT NOT NULL, `dji_log_path` TEXT, `sync_status` TEXT NOT NULL, `dji_log_import_status` TEXT NOT NULL, `start_location_longitude` REAL, `start_location_latitude` REAL, `uploaded_media_count` INTEGER NOT NULL, `skipped_media_upload` INTEGER NOT NULL, `processing_record` INTEGER NOT NULL, `manual_log` INTEGER NOT NULL, `external_log_uri` TEXT, `external_log_import_status` TEXT NOT NULL, PRIMARY KEY(`log_id`))");
        // The mission table's key is a nullable INTEGER `id`. Because it is declared INTEGER
        // PRIMARY KEY, SQLite makes it the rowid, so a row inserted with a null id receives the
        // next rowid. uuid is NOT NULL but has no UNIQUE constraint, so two rows may hold the same
        // uuid.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EvtalixMissionEntity` (`id` INTEGER, `uuid` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `title` TEXT, `status` TEXT, `startsAt` INTEGER, `stopsAt` INTEGER, `createdBy` INTEGER, `notes` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `address` TEXT, `mission_area` TEXT, `mission_participants` TEXT NOT NULL, `pre_assigned_batteries` TEXT NOT NULL, `pre_assigned_aircraft` TEXT NOT NULL, `distanceInMeters` REAL NOT NULL, `airspace` TEXT, `weather` TEXT, `default_workflow` TEXT, `planning_workflow_execution` TEXT, `meta` TEXT NOT NULL, `tags` TEXT, `is_full_fetch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Stores one nextKey per text label. nextKey may be null, and writing the same label again
        // collides with the primary key unless the write replaces the row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys` (`label` TEXT NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`label`))");
        // The advisories table uses an AUTOINCREMENT id declared without NOT NULL, so a null id on
        // insert gets a fresh value. Because AUTOINCREMENT remembers the highest id in
        // sqlite_sequence, that value is never reused, even after the row is deleted. The four
        // cache columns (cache_type, tile_region_id, saved_at, search_address) are all nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `evtalix_advisories_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `accountId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` TEXT NOT NULL, `overview` TEXT NOT NULL, `airports` TEXT NOT NULL, `classes` TEXT NOT NULL, `advisories` TEXT NOT NULL, `cache_type` TEXT, `tile_region_id` TEXT, `saved_at` INTEGER, `search_address` TEXT)");
        // Forecasts are keyed by the pair (latitude, longitude) of REAL values, so a lookup
        // matches only on exact floating point equality: 40.0 and 40.0000001 are different keys.
        // timestamp is an ordinary column, so each coordinate pair holds a single forecast row at
        // a time.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `evtalix_forecast_entity` (`timestamp` INTEGER NOT NULL, `icon` TEXT, `overview` TEXT, `daylight` TEXT NOT NULL, `temperature` TEXT NOT NULL, `wind` TEXT NOT NULL, `visibility` TEXT NOT NULL, `clouds` TEXT NOT NULL, `precipitation` TEXT NOT NULL, `humidity` REAL NOT NULL, `density_altitude` REAL NOT NULL, `air` TEXT NOT NULL, `planetary` TEXT NOT NULL, `advisories` TEXT NOT NULL, `cache_type` TEXT, `saved_at` INTEGER, `search_address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`latitude`, `longitude`))");
        // Media rows are keyed by a text id and linked to a flight only through the text flight_id
        // column, with no foreign key, so removing a log row does not remove its media here. The
        // column named `index` is an SQL keyword, so every statement that touches it must keep it
        // quoted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `media` (`id` TEXT NOT NULL, `flight_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `type` TEXT NOT NULL, `device_download_path` TEXT, `is_download_internal` INTEGER, `media_type` TEXT NOT NULL, `flight_directory` TEXT NOT NULL, `upload_failed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Task rows keyed by an INTEGER id with no AUTOINCREMENT. Every other column is nullable,
        // including items, which is held as a single TEXT value per row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `checklist_task_entity` (`id` INTEGER NOT NULL, `account_id` INTEGER, `title` TEXT, `original_id` INTEGER, `version` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `retired` INTEGER, `items` TEXT, PRIMARY KEY(`id`))");
        // Same nine columns and keying as the checklist table above, but in a separate table, so a
        // checklist row and a risk assessment row with equal ids never collide.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `risk_assessment_task_entity` (`id` INTEGER NOT NULL, `account_id` INTEGER, `title` TEXT, `original_id` INTEGER, `version` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `retired` INTEGER, `items` TEXT, PRIMARY KEY(`id`))");
        // Composite key (account_id, user_id) allows one workflow text per account and user pair.
        // For example, (5, 9) and (5, 10) can exist side by side, but a second (5, 9) conflicts
        // with the first.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_workflow_entity` (`account_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `workflow` TEXT NOT NULL, PRIMARY KEY(`account_id`, `user_id`))");
        // Event rows get an AUTOINCREMENT id, so ids only increase and follow insert order.
        // flight_session_uuid, the mission ids and flight_id are nullable, so an event can be
        // stored without any link to a session, mission or flight.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flight_session_event_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `flight_session_uuid` TEXT, `event_type` TEXT NOT NULL, `data` TEXT NOT NULL, `workflow_step_id` INTEGER, `execution_form_id` INTEGER, `mission_id` INTEGER, `mission_uuid` TEXT, `session_update_status` TEXT, `flight_id` TEXT)");
        // Offline missions use their own AUTOINCREMENT record_id as the key. The mission's `id` is
        // a plain nullable column here, so the same mission id may appear in several rows.
        // download_status is required, while downloaded_at and timezone may stay null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `offline_mission_entity` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `uuid` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `title` TEXT, `status` TEXT, `startsAt` INTEGER, `stopsAt` INTEGER, `createdBy` INTEGER, `notes` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `tags` TEXT, `address` TEXT, `mission_area` TEXT, `mission_participants` TEXT NOT NULL, `pre_assigned_batteries` TEXT NOT NULL, `pre_assigned_aircraft` TEXT NOT NULL, `distanceInMeters` REAL NOT NULL, `airspace` TEXT, `weather` TEXT, `default_workflow` TEXT, `planning_workflow_execution` TEXT, `meta` TEXT NOT NULL, `downloaded_at` INTEGER, `download_status` TEXT NOT NULL, `timezone` TEXT)");
        // One row per tile_region_id text key. Center, style path, map type, zoom bounds and
        // radius are all required. Nothing in the schema enforces min_zoom <= max_zoom.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `offline_map_area` (`tile_region_id` TEXT NOT NULL, `center` TEXT NOT NULL, `style_path` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, `map_type` TEXT NOT NULL, `min_zoom` INTEGER NOT NULL, `max_zoom` INTEGER NOT NULL, `radius` REAL NOT NULL, PRIMARY KEY(`tile_region_id`))");
        // Recordings get an AUTOINCREMENT id. upload_progress is the only nullable column, so a
        // row can hold no progress at all, which is distinct from a stored progress of 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SavedAudioEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_file_path` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `record_name` TEXT NOT NULL, `upload_progress` INTEGER, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL)");
        // Keyed by an INTEGER id with no AUTOINCREMENT. files is a required TEXT column, while
        // thumbnail_path and video_duration may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `media_preview` (`id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `start_of_day_timestamp` INTEGER NOT NULL, `thumbnail_path` TEXT, `files` TEXT NOT NULL, `video_duration` INTEGER, PRIMARY KEY(`id`))");
        // Keyed the same way as media_preview. folder_name and folder_index are required, and
        // files is held as one TEXT value per row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `media_flight` (`id` INTEGER NOT NULL, `flight_date` INTEGER NOT NULL, `start_of_flight_date` INTEGER NOT NULL, `folder_name` TEXT NOT NULL, `folder_index` INTEGER NOT NULL, `flight_thumbnail_path` TEXT, `files` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Here file_path and file_name are both nullable, unlike the required files column of the
        // two preview tables above. Both timestamps are required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_preview` (`id` INTEGER NOT NULL, `file_path` TEXT, `file_name` TEXT, `created_at` INTEGER NOT NULL, `start_of_day_timestamp` INTEGER NOT NULL, `video_duration` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by the text local_uuid rather than by `id`. `id` is NOT NULL but not unique, so
        // several local rows may carry the same id. The local_* account and user columns are
        // required, while account_id and user_id are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `aircraft_equipment_entity` (`local_uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `local_account_id` INTEGER NOT NULL, `local_user_id` INTEGER NOT NULL, `account_id` INTEGER, `user_id` INTEGER, `identifier` TEXT, `airworthy` INTEGER, `faa_drone_id` TEXT, `manufacturer` TEXT, `model` TEXT, `aircraft_type` TEXT, `registration_expiration` INTEGER, `serial_number` TEXT, `internal_serial_number` TEXT, `weight_in_grams` INTEGER, `firmware_version` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `retired` INTEGER, `remote_id` TEXT, `remote_id_type` TEXT, `remote_id_registered` INTEGER, `recent_selection_timestamp` INTEGER, PRIMARY KEY(`local_uuid`))");
        // Keyed like the aircraft table: a text local_uuid primary key with required id,
        // local_account_id and local_user_id. Every descriptive battery column is nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `battery_equipment_entity` (`local_uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `local_account_id` INTEGER NOT NULL, `local_user_id` INTEGER NOT NULL, `account_id` INTEGER, `user_id` INTEGER, `capacity` INTEGER, `charge_remaining` INTEGER, `chemistry` TEXT, `crating` INTEGER, `created_at` INTEGER, `cycles` INTEGER, `deep_cycle_date` INTEGER, `last_flown` INTEGER, `degradation` INTEGER, `firmware` TEXT, `identifier` TEXT, `internal_serial_number` TEXT, `max_capacity` INTEGER, `max_voltage` REAL, `min_voltage` REAL, `max_temp` REAL, `min_temp` REAL, `manufacturer` TEXT, `model` TEXT, `retired` INTEGER, `serial_number` TEXT, `source` TEXT, `recent_selection_timestamp` INTEGER, PRIMARY KEY(`local_uuid`))");
        // AUTOINCREMENT id, with request_id required but not unique. created_at and updated_at are
        // TEXT here, unlike the INTEGER timestamps in most other tables, so ordering by them
        // compares strings rather than numbers.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `laanc_log_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `requester_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `state` TEXT NOT NULL, `has_ended` INTEGER NOT NULL, `reference_number` TEXT, `starts_at` INTEGER NOT NULL, `stops_at` INTEGER NOT NULL, `operation` TEXT NOT NULL, `altitude` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `kh_invalidated` INTEGER, `email` TEXT NOT NULL, `airspace_classes` TEXT NOT NULL, `facility` TEXT NOT NULL, `further_coordination` INTEGER NOT NULL, `last_name` TEXT NOT NULL, `phone` TEXT NOT NULL, `pilot_id` INTEGER NOT NULL, `reason` TEXT, `timezone` TEXT, `created_at` TEXT, `updated_at` TEXT, `errors` TEXT, `context` TEXT, `pilot` TEXT, `requester` TEXT, `logs` TEXT)");
        // A local AUTOINCREMENT id, plus a required text offline_id and a nullable request_id.
        // Neither offline_id nor request_id is unique, so the schema does not stop two rows for
        // the same incident.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `incidents_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offline_id` TEXT NOT NULL, `request_id` INTEGER, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `aircraft_id` INTEGER, `short_title` TEXT, `type` TEXT, `happened_at` INTEGER, `personal_injury` INTEGER, `description` TEXT, `high_dollar_damage` INTEGER, `loss_of_consciousness` INTEGER, `timezone` TEXT, `user_id` INTEGER, `location` TEXT, `user` TEXT, `aircraft` TEXT, `tags` TEXT)");
        // category and offline_resource_id are the only required text columns. The three url
        // columns and offline_file_path may all be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `document_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` INTEGER, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `name` TEXT, `mime` TEXT, `extension` TEXT, `size` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `dji_decrypt_status` TEXT, `document_type` TEXT, `view_url` TEXT, `download_url` TEXT, `thumbnail_url` TEXT, `category` TEXT NOT NULL, `resource_id` INTEGER, `offline_resource_id` TEXT NOT NULL, `offline_file_path` TEXT)");
        // request_id is NOT NULL here, unlike in the incidents and documents tables. application,
        // account_id and profile_id are also required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tag_group_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` INTEGER NOT NULL, `name` TEXT, `color` TEXT, `models_allow_list` TEXT, `tags` TEXT, `application` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL)");
        // A record carries both incident_id and incident_offline_id, so it can point at an
        // incident by either key. Neither is a foreign key, so the incident row may be missing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `maintenance_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` INTEGER, `offline_id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `user_id` INTEGER, `aircraft_id` INTEGER, `operator_id` INTEGER, `operator_text` TEXT, `verified_by_id` INTEGER, `verified_by_text` TEXT, `status` TEXT, `reason` TEXT, `type` TEXT, `because_crash` INTEGER, `flight_id` INTEGER, `incident_id` INTEGER, `incident_name` TEXT, `incident_offline_id` TEXT, `repair_notes` TEXT, `performed_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `verified_by` TEXT, `aircraft` TEXT, `operator` TEXT, `user` TEXT, `tags` TEXT, `flight` TEXT, `components` TEXT)");
        // Cache entries keyed by text id. type, data, both owner ids and timestamp are all
        // required, and rewriting an existing id collides with the primary key unless the write
        // replaces the row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `api_cache` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by text id with a required request_id. All descriptive columns, including start
        // and duration, may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `synced_logs_entity` (`id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `request_id` INTEGER NOT NULL, `address` TEXT, `location` TEXT, `mission` TEXT, `start` INTEGER, `duration` INTEGER, `aircraft` TEXT, `notes` TEXT, PRIMARY KEY(`id`))");
        // The AUTOINCREMENT region_id is the parent key that the cross-reference table below
        // points to.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `terrain_group_entity` (`region_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `region_name` TEXT NOT NULL)");
        // file_lat and file_long are held as TEXT, so any comparison on them is a string
        // comparison. terrain_id is the second parent key of the cross-reference table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `terrain_file_entity` (`terrain_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT NOT NULL, `file_lat` TEXT NOT NULL, `file_long` TEXT NOT NULL)");
        // Many-to-many link between terrain groups and terrain files. Both foreign keys cascade on
        // delete, but only while foreign keys are switched on, which onOpen does. For example, if
        // group 3 is linked to files 7 and 8, deleting group 3 removes both link rows and leaves
        // files 7 and 8 in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `terrain_group_file_cross_ref` (`region_id` INTEGER NOT NULL, `terrain_id` INTEGER NOT NULL, PRIMARY KEY(`region_id`, `terrain_id`), FOREIGN KEY(`region_id`) REFERENCES `terrain_group_entity`(`region_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`terrain_id`) REFERENCES `terrain_file_entity`(`terrain_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index foreign key columns on its own. These two indexes keep cascade
        // deletes and lookups by region or by file from scanning the whole link table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_terrain_group_file_cross_ref_region_id` ON `terrain_group_file_cross_ref` (`region_id`)");
        // terrain_id is the second column of the composite key, so the key cannot serve lookups by
        // terrain_id alone; this index covers them.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_terrain_group_file_cross_ref_terrain_id` ON `terrain_group_file_cross_ref` (`terrain_id`)");
        // Keyed by the text uri, so each directory uri appears at most once. Both other columns
        // are required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `background_directory_entity` (`uri` TEXT NOT NULL, `directoryName` TEXT NOT NULL, `permissionGrantedAt` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
        // One profile per text sub key, with a nullable role_id that references roles. The
        // reference uses NO ACTION on delete, so with foreign keys on, deleting a role that a
        // profile still names fails instead of clearing role_id; a null role_id is never checked.
        // roles is created after this statement, which SQLite accepts.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `profiles` (`cognito_sub` TEXT NOT NULL, `profile_id` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `locale` TEXT, `email` TEXT, `phone_number` TEXT, `faa_107_number` TEXT, `timezone` TEXT, `verified_phone` INTEGER, `faa_107_issued` INTEGER, `role_id` INTEGER, `account_id` INTEGER NOT NULL, PRIMARY KEY(`cognito_sub`), FOREIGN KEY(`role_id`) REFERENCES `roles`(`role_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on profiles.role_id, so deleting or updating a role can find the profiles that
        // reference it without scanning the table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_profiles_role_id` ON `profiles` (`role_id`)");
        // Roles keyed by an INTEGER role_id. Both profiles and permissions point at this column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `roles` (`role_id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`role_id`))");
        // Permission rows cascade from roles: deleting role 4 deletes every permission row whose
        // role_id is 4. The view and update columns are TEXT, while the three create columns are
        // INTEGER.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `permissions` (`permission_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `role_id` INTEGER NOT NULL, `mission_create` INTEGER, `mission_view` TEXT, `mission_update` TEXT, `mission_approval_update` TEXT, `incident_view` TEXT, `incident_create` INTEGER, `incident_update` TEXT, `maintenance_view` TEXT, `maintenance_create` INTEGER, `maintenance_update` TEXT, FOREIGN KEY(`role_id`) REFERENCES `roles`(`role_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on permissions.role_id, which the cascade from roles uses to find dependent rows.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_permissions_role_id` ON `permissions` (`role_id`)");
        // Accounts point at their settings and features rows, and both references cascade on
        // delete. Deleting a settings or features row therefore deletes the account using it,
        // which in turn cascades into user_accounts. Both referenced tables are created after this
        // statement.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `region` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `settings_id` INTEGER, `locale` TEXT NOT NULL, `subscription_trial_ends_at` INTEGER, `subscription_ends_at` INTEGER, `subscription_status` TEXT, `features_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`settings_id`) REFERENCES `account_settings`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`features_id`) REFERENCES `account_features`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the settings_id reference, used when a settings row is deleted and its
        // accounts must be found.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_accounts_settings_id` ON `accounts` (`settings_id`)");
        // Index for the features_id reference, which serves the same purpose for features rows.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_accounts_features_id` ON `accounts` (`features_id`)");
        // AUTOINCREMENT id that accounts.settings_id refers to. force_record is TEXT while
        // force_stream is INTEGER, and both auto_start flags are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `account_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `force_record` TEXT NOT NULL, `force_stream` INTEGER NOT NULL, `stream_quality` TEXT NOT NULL, `auto_start_telemetry` INTEGER, `auto_start_stream` INTEGER)");
        // Flag row referenced by accounts.features_id. Every flag is required except cti_overlays
        // and connection, which may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `account_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stream` INTEGER NOT NULL, `airmesh_feed` INTEGER NOT NULL, `mission_procedures` INTEGER NOT NULL, `airspace_feature` INTEGER NOT NULL, `role` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `invite` INTEGER NOT NULL, `automated_flights` INTEGER NOT NULL, `user_retire` INTEGER NOT NULL, `integration` INTEGER NOT NULL, `flight_plan` INTEGER NOT NULL, `dji_import` INTEGER NOT NULL, `create_workflow` INTEGER NOT NULL, `report` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `auto_tags` INTEGER NOT NULL, `manual_upload_flight_log` INTEGER NOT NULL, `re_import_flight_log` INTEGER NOT NULL, `merge_flight_log` INTEGER NOT NULL, `stream_v1` INTEGER NOT NULL, `cti_overlays` INTEGER, `connection` INTEGER)");
        // User records keyed by their text sub. The passcode hash and salt and both token
        // expirations may be null, while encrypted_data_path and last_modified are required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cognito_users` (`cognito_sub` TEXT NOT NULL, `encrypted_data_path` TEXT NOT NULL, `passcode_hash` TEXT, `passcode_salt` TEXT, `id_token_expiration` INTEGER, `refresh_token_expiration` INTEGER, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`cognito_sub`))");
        // Link table between users and accounts, with composite key (sub, account_id). Both sides
        // cascade on delete, so removing a user or an account removes its links, while removing a
        // link leaves both the user and the account untouched.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_accounts` (`cognito_sub` TEXT NOT NULL, `account_id` INTEGER NOT NULL, PRIMARY KEY(`cognito_sub`, `account_id`), FOREIGN KEY(`cognito_sub`) REFERENCES `cognito_users`(`cognito_sub`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The sub column already leads the composite key, and this separate index on it is also
        // expected by validation below.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_user_accounts_cognito_sub` ON `user_accounts` (`cognito_sub`)");
        // account_id is the second key column, so without this index, finding every user of one
        // account would scan the whole table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_user_accounts_account_id` ON `user_accounts` (`account_id`)");
        // One row per user sub, but with no foreign key to the users table, so deleting a user
        // leaves this row in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cognito_biometric` (`cognito_sub` TEXT NOT NULL, `biometric_iv` TEXT, `biometric_credential_file_path` TEXT, PRIMARY KEY(`cognito_sub`))");
        // Keyed by text uuid. token, connection_type_handle, the owner ids and both timestamps are
        // required; the attached user columns may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `connections_entity` (`uuid` TEXT NOT NULL, `local_account_id` INTEGER NOT NULL, `local_user_id` INTEGER NOT NULL, `request_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `connection_type_id` INTEGER, `connection_type_handle` TEXT NOT NULL, `status` TEXT, `token` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `attached_user_record_id` INTEGER, `attached_user_first_name` TEXT, `attached_user_last_name` TEXT, PRIMARY KEY(`uuid`))");
        // Room's own bookkeeping table. It is absent from the drop, tracking and clear lists, so
        // it outlives those operations.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash as row 42. INSERT OR REPLACE keeps a single row with that id if
        // this runs again. The literal must stay equal to the first hash passed to the delegate,
        // or the next open rejects the file.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65a5c0d4013306b849934c6b33cdee6a')");
      }

      // Drops every table that createAllTables builds. IF EXISTS on each statement means a table
      // that is already gone raises no error. room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // The feature tables with no foreign keys can go in any order; only the linked groups
        // further down depend on order.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flight_plans`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flight_plan_progress`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `logs`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EvtalixMissionEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `remote_keys`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `evtalix_advisories_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `evtalix_forecast_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `media`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `checklist_task_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `risk_assessment_task_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_workflow_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flight_session_event_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `offline_mission_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `offline_map_area`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SavedAudioEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `media_preview`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `media_flight`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_preview`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `aircraft_equipment_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `battery_equipment_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `laanc_log_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `incidents_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `document_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tag_group_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `maintenance_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `api_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `synced_logs_entity`");
        // The two terrain parent tables go before their link table. With foreign keys enforced,
        // emptying a parent cascades into the link rows instead of failing, because both
        // references cascade.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `terrain_group_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `terrain_file_entity`");
        // The link table is dropped last of the terrain group, after its rows may already have
        // been removed by the cascades above.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `terrain_group_file_cross_ref`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `background_directory_entity`");
        // profiles is dropped before roles. Its reference to roles is NO ACTION, so with foreign
        // keys enforced, emptying roles while profiles still named a role would fail.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `profiles`");
        // Dropping roles before permissions is safe because permissions cascade on delete from
        // roles.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `roles`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `permissions`");
        // accounts goes before its settings and features parents, so those parents have no
        // referencing rows left when they are dropped. Its own child, user_accounts, cascades.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `accounts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `account_settings`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `account_features`");
        // cognito_users is removed before user_accounts. The link rows cascade, so no reference is
        // left hanging.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cognito_users`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_accounts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cognito_biometric`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `connections_entity`");
      }

      // No extra work after a fresh create: the schema is built in createAllTables and per-open
      // setup happens in onOpen.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs when the database is opened, after any create or migration step.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection, so that observers of the tables named in
        // createInvalidationTracker learn about writes.
        internalInitInvalidationTracker(connection);
      }

      // Runs before migrations are applied to an older file.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any full-text sync triggers before migration steps run. None of the tables
        // declared in this file is a full-text table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing runs after migrations; whether the migrated file has the right shape is decided by
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables one at a time in create order and returns at the first mismatch, so a
      // file with two broken tables reports only the earlier one. For each table it builds the
      // expected columns, foreign keys and indexes, reads the real ones with TableInfo.read, and
      // compares the two. A true result with a null message means every table matched.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each Column is (name, type affinity, notNull, primary key position, default value,
        // origin). Position 0 means the column is not part of the key, and 1 or higher gives its
        // place in the key. The HashMap argument is only a starting capacity and sets no limit.
        final Map<String, TableInfo.Column> _columnsFlightPlans = new HashMap<String, TableInfo.Column>(13);
        // For example, account_id is INTEGER, nullable (false), outside the key (0), with no
        // default. This matches `account_id` INTEGER without NOT NULL in the create statement.
        _columnsFlightPlans.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("distance_meters", new TableInfo.Column("distance_meters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("drone_type", new TableInfo.Column("drone_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("extra_data", new TableInfo.Column("extra_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("flight_duration_sec", new TableInfo.Column("flight_duration_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // flight_plan_id is the only key column, hence position 1. Changing its key position or
        // its NOT NULL in the create statement without changing this line makes the comparison
        // fail.
        _columnsFlightPlans.put("flight_plan_id", new TableInfo.Column("flight_plan_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("mission_name", new TableInfo.Column("mission_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("base_path", new TableInfo.Column("base_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlans.put("waypoint_count", new TableInfo.Column("waypoint_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean that no foreign keys or indexes are expected for this table.
        final Set<TableInfo.ForeignKey> _foreignKeysFlightPlans = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlightPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightPlans = new TableInfo("flight_plans", _columnsFlightPlans, _foreignKeysFlightPlans, _indicesFlightPlans);
        // Reads the table as it actually exists in the file. A table that is missing yields no
        // columns, which fails the comparison just like a wrong column does.
        final TableInfo _existingFlightPlans = TableInfo.read(connection, "flight_plans");
        // Returns at once on the first difference in columns, keys or indexes; the tables after
        // this one are not checked.
        if (!_infoFlightPlans.equals(_existingFlightPlans)) {
          // The message names the table, the entity class it maps to, and both shapes. It is the
          // text reported when opening fails, which makes it the starting point for diagnosing a
          // bad migration.
          return new RoomOpenDelegate.ValidationResult(false, "flight_plans(ai.evtalix.aircontrol2.feature.flight_plan.room.FlightPlanEntity).\n"
                  + " Expected:\n" + _infoFlightPlans + "\n"
                  + " Found:\n" + _existingFlightPlans);
        }
        // Five expected columns, with flight_plan_id as the sole key, mirroring the
        // one-row-per-plan rule of the create statement.
        final Map<String, TableInfo.Column> _columnsFlightPlanProgress = new HashMap<String, TableInfo.Column>(5);
        _columnsFlightPlanProgress.put("flight_plan_id", new TableInfo.Column("flight_plan_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlanProgress.put("segment_progress", new TableInfo.Column("segment_progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlanProgress.put("selected_segment_list", new TableInfo.Column("selected_segment_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlanProgress.put("wayline_id", new TableInfo.Column("wayline_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightPlanProgress.put("waypoint_id", new TableInfo.Column("waypoint_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlightPlanProgress = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlightPlanProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightPlanProgress = new TableInfo("flight_plan_progress", _columnsFlightPlanProgress, _foreignKeysFlightPlanProgress, _indicesFlightPlanProgress);
        final TableInfo _existingFlightPlanProgress = TableInfo.read(connection, "flight_plan_progress");
        if (!_infoFlightPlanProgress.equals(_existingFlightPlanProgress)) {
          return new RoomOpenDelegate.ValidationResult(false, "flight_plan_progress(ai.evtalix.aircontrol2.feature.flight_plan.room.FlightPlanProgressEntity).\n"
                  + " Expected:\n" + _infoFlightPlanProgress + "\n"
                  + " Found:\n" + _existingFlightPlanProgress);
        }
        // 27 expected columns. Each nullable flag must match the create statement: for example,
        // base_path is false here because `base_path` TEXT carries no NOT NULL.
        final Map<String, TableInfo.Column> _columnsLogs = new HashMap<String, TableInfo.Column>(27);
        _columnsLogs.put("log_id", new TableInfo.Column("log_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("base_path", new TableInfo.Column("base_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("processed_path", new TableInfo.Column("processed_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("drone_name", new TableInfo.Column("drone_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("maxAltitude", new TableInfo.Column("maxAltitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("videoCaptures", new TableInfo.Column("videoCaptures", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("photoCaptures", new TableInfo.Column("photoCaptures", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("telemetry_path", new TableInfo.Column("telemetry_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("equipment_path", new TableInfo.Column("equipment_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // import_status is required (true), so a file where this column was added as nullable
        // would fail this check.
        _columnsLogs.put("import_status", new TableInfo.Column("import_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("dji_log_path", new TableInfo.Column("dji_log_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("dji_log_import_status", new TableInfo.Column("dji_log_import_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("start_location_longitude", new TableInfo.Column("start_location_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("start_location_latitude", new TableInfo.Column("start_location_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("uploaded_media_count", new TableInfo.Column("uploaded_media_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("skipped_media_upload", new TableInfo.Column("skipped_media_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("processing_record", new TableInfo.Column("processing_record", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("manual_log", new TableInfo.Column("manual_log", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("external_log_uri", new TableInfo.Column("external_log_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogs.put("external_log_import_status", new TableInfo.Column("external_log_import_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLogs = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogs = new TableInfo("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
        final TableInfo _existingLogs = TableInfo.read(connection, "logs");
        if (!_infoLogs.equals(_existingLogs)) {
          return new RoomOpenDelegate.ValidationResult(false, "logs(ai.evtalix.aircontrol2.feature.log.room.LogEntity).\n"
                  + " Expected:\n" + _infoLogs + "\n"
                  + " Found:\n" + _existingLogs);
        }
        // id is expected at key position 1 with notNull false, matching INTEGER PRIMARY KEY
        // without NOT NULL. SQLite reports such a rowid key as nullable, so writing true here
        // would never match the file.
        final Map<String, TableInfo.Column> _columnsEvtalixMissionEntity = new HashMap<String, TableInfo.Column>(26);
        _columnsEvtalixMissionEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("startsAt", new TableInfo.Column("startsAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("stopsAt", new TableInfo.Column("stopsAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("mission_area", new TableInfo.Column("mission_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("mission_participants", new TableInfo.Column("mission_participants", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("pre_assigned_batteries", new TableInfo.Column("pre_assigned_batteries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("pre_assigned_aircraft", new TableInfo.Column("pre_assigned_aircraft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("distanceInMeters", new TableInfo.Column("distanceInMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("airspace", new TableInfo.Column("airspace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("weather", new TableInfo.Column("weather", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("default_workflow", new TableInfo.Column("default_workflow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("planning_workflow_execution", new TableInfo.Column("planning_workflow_execution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixMissionEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_full_fetch is required, so a migration that adds this column must give it NOT NULL,
        // and existing rows need a value for it.
        _columnsEvtalixMissionEntity.put("is_full_fetch", new TableInfo.Column("is_full_fetch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEvtalixMissionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEvtalixMissionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvtalixMissionEntity = new TableInfo("EvtalixMissionEntity", _columnsEvtalixMissionEntity, _foreignKeysEvtalixMissionEntity, _indicesEvtalixMissionEntity);
        final TableInfo _existingEvtalixMissionEntity = TableInfo.read(connection, "EvtalixMissionEntity");
        if (!_infoEvtalixMissionEntity.equals(_existingEvtalixMissionEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "EvtalixMissionEntity(ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity).\n"
                  + " Expected:\n" + _infoEvtalixMissionEntity + "\n"
                  + " Found:\n" + _existingEvtalixMissionEntity);
        }
        // Two columns: the text label key at position 1 and a nullable nextKey.
        final Map<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteKeys.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(connection, "remote_keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenDelegate.ValidationResult(false, "remote_keys(ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyEntity).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // The advisories id is AUTOINCREMENT but declared without NOT NULL, so it is expected with
        // notNull false. flight_session_event_entity's id does carry NOT NULL and is expected with
        // true.
        final Map<String, TableInfo.Column> _columnsEvtalixAdvisoriesEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsEvtalixAdvisoriesEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("overview", new TableInfo.Column("overview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("airports", new TableInfo.Column("airports", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("classes", new TableInfo.Column("classes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("advisories", new TableInfo.Column("advisories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("cache_type", new TableInfo.Column("cache_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("tile_region_id", new TableInfo.Column("tile_region_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("saved_at", new TableInfo.Column("saved_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixAdvisoriesEntity.put("search_address", new TableInfo.Column("search_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEvtalixAdvisoriesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEvtalixAdvisoriesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvtalixAdvisoriesEntity = new TableInfo("evtalix_advisories_entity", _columnsEvtalixAdvisoriesEntity, _foreignKeysEvtalixAdvisoriesEntity, _indicesEvtalixAdvisoriesEntity);
        final TableInfo _existingEvtalixAdvisoriesEntity = TableInfo.read(connection, "evtalix_advisories_entity");
        if (!_infoEvtalixAdvisoriesEntity.equals(_existingEvtalixAdvisoriesEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "evtalix_advisories_entity(ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity).\n"
                  + " Expected:\n" + _infoEvtalixAdvisoriesEntity + "\n"
                  + " Found:\n" + _existingEvtalixAdvisoriesEntity);
        }
        // The forecast table's composite key appears as two positions: latitude 1 and longitude 2,
        // in the order written in PRIMARY KEY(...).
        final Map<String, TableInfo.Column> _columnsEvtalixForecastEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsEvtalixForecastEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("daylight", new TableInfo.Column("daylight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("temperature", new TableInfo.Column("temperature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("wind", new TableInfo.Column("wind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("clouds", new TableInfo.Column("clouds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("precipitation", new TableInfo.Column("precipitation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("density_altitude", new TableInfo.Column("density_altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("air", new TableInfo.Column("air", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("planetary", new TableInfo.Column("planetary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("advisories", new TableInfo.Column("advisories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("cache_type", new TableInfo.Column("cache_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("saved_at", new TableInfo.Column("saved_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("search_address", new TableInfo.Column("search_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Listing longitude before latitude in the create statement would swap positions 1 and 2
        // and fail validation, even though the columns themselves are identical.
        _columnsEvtalixForecastEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvtalixForecastEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEvtalixForecastEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEvtalixForecastEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvtalixForecastEntity = new TableInfo("evtalix_forecast_entity", _columnsEvtalixForecastEntity, _foreignKeysEvtalixForecastEntity, _indicesEvtalixForecastEntity);
        final TableInfo _existingEvtalixForecastEntity = TableInfo.read(connection, "evtalix_forecast_entity");
        if (!_infoEvtalixForecastEntity.equals(_existingEvtalixForecastEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "evtalix_forecast_entity(ai.evtalix.aircontrol2.feature.map.bookmark.room.models.weather.EvtalixForecastEntity).\n"
                  + " Expected:\n" + _infoEvtalixForecastEntity + "\n"
                  + " Found:\n" + _existingEvtalixForecastEntity);
        }
        // Eleven media columns, each with no default and not created from a view.
        final Map<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(11);
        _columnsMedia.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("flight_id", new TableInfo.Column("flight_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is matched by its bare name `index`; the backticks in the create statement
        // only quote it and are not part of the name.
        _columnsMedia.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("device_download_path", new TableInfo.Column("device_download_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("is_download_internal", new TableInfo.Column("is_download_internal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("flight_directory", new TableInfo.Column("flight_directory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedia.put("upload_failed", new TableInfo.Column("upload_failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        final TableInfo _existingMedia = TableInfo.read(connection, "media");
        if (!_infoMedia.equals(_existingMedia)) {
          return new RoomOpenDelegate.ValidationResult(false, "media(ai.evtalix.aircontrol2.feature.log.room.MediaEntity).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        // Nine columns, with id as the key at position 1 and notNull true, matching `id` INTEGER
        // NOT NULL plus PRIMARY KEY(`id`).
        final Map<String, TableInfo.Column> _columnsChecklistTaskEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsChecklistTaskEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("retired", new TableInfo.Column("retired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistTaskEntity.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChecklistTaskEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChecklistTaskEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecklistTaskEntity = new TableInfo("checklist_task_entity", _columnsChecklistTaskEntity, _foreignKeysChecklistTaskEntity, _indicesChecklistTaskEntity);
        final TableInfo _existingChecklistTaskEntity = TableInfo.read(connection, "checklist_task_entity");
        if (!_infoChecklistTaskEntity.equals(_existingChecklistTaskEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "checklist_task_entity(ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity).\n"
                  + " Expected:\n" + _infoChecklistTaskEntity + "\n"
                  + " Found:\n" + _existingChecklistTaskEntity);
        }
        // Same nine expected columns as the checklist block, but the failure message names a
        // different entity, so a mismatch points at the right class.
        final Map<String, TableInfo.Column> _columnsRiskAssessmentTaskEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsRiskAssessmentTaskEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("retired", new TableInfo.Column("retired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRiskAssessmentTaskEntity.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRiskAssessmentTaskEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRiskAssessmentTaskEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRiskAssessmentTaskEntity = new TableInfo("risk_assessment_task_entity", _columnsRiskAssessmentTaskEntity, _foreignKeysRiskAssessmentTaskEntity, _indicesRiskAssessmentTaskEntity);
        final TableInfo _existingRiskAssessmentTaskEntity = TableInfo.read(connection, "risk_assessment_task_entity");
        if (!_infoRiskAssessmentTaskEntity.equals(_existingRiskAssessmentTaskEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "risk_assessment_task_entity(ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskEntity).\n"
                  + " Expected:\n" + _infoRiskAssessmentTaskEntity + "\n"
                  + " Found:\n" + _existingRiskAssessmentTaskEntity);
        }
        // account_id and user_id take positions 1 and 2, mirroring PRIMARY KEY(`account_id`,
        // `user_id`). Reversing the order on either side alone breaks the match.
        final Map<String, TableInfo.Column> _columnsUserWorkflowEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsUserWorkflowEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkflowEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkflowEntity.put("workflow", new TableInfo.Column("workflow", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserWorkflowEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserWorkflowEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserWorkflowEntity = new TableInfo("user_workflow_entity", _columnsUserWorkflowEntity, _foreignKeysUserWorkflowEntity, _indicesUserWorkflowEntity);
        final TableInfo _existingUserWorkflowEntity = TableInfo.read(connection, "user_workflow_entity");
        if (!_infoUserWorkflowEntity.equals(_existingUserWorkflowEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "user_workflow_entity(ai.evtalix.aircontrol2.feature.flight_session.room.model.offline.UserWorkflowEntity).\n"
                  + " Expected:\n" + _infoUserWorkflowEntity + "\n"
                  + " Found:\n" + _existingUserWorkflowEntity);
        }
        // Thirteen expected columns. id is required and at key position 1, because this table's
        // create statement adds NOT NULL to its AUTOINCREMENT key.
        final Map<String, TableInfo.Column> _columnsFlightSessionEventEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsFlightSessionEventEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("flight_session_uuid", new TableInfo.Column("flight_session_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("workflow_step_id", new TableInfo.Column("workflow_step_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("execution_form_id", new TableInfo.Column("execution_form_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("mission_id", new TableInfo.Column("mission_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("mission_uuid", new TableInfo.Column("mission_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("session_update_status", new TableInfo.Column("session_update_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSessionEventEntity.put("flight_id", new TableInfo.Column("flight_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlightSessionEventEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlightSessionEventEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightSessionEventEntity = new TableInfo("flight_session_event_entity", _columnsFlightSessionEventEntity, _foreignKeysFlightSessionEventEntity, _indicesFlightSessionEventEntity);
        final TableInfo _existingFlightSessionEventEntity = TableInfo.read(connection, "flight_session_event_entity");
        if (!_infoFlightSessionEventEntity.equals(_existingFlightSessionEventEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "flight_session_event_entity(ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity).\n"
                  + " Expected:\n" + _infoFlightSessionEventEntity + "\n"
                  + " Found:\n" + _existingFlightSessionEventEntity);
        }
        // record_id is the key at position 1, while id has position 0 and is nullable, so in this
        // table the mission id is plain data.
        final Map<String, TableInfo.Column> _columnsOfflineMissionEntity = new HashMap<String, TableInfo.Column>(29);
        _columnsOfflineMissionEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("startsAt", new TableInfo.Column("startsAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("stopsAt", new TableInfo.Column("stopsAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("mission_area", new TableInfo.Column("mission_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("mission_participants", new TableInfo.Column("mission_participants", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("pre_assigned_batteries", new TableInfo.Column("pre_assigned_batteries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("pre_assigned_aircraft", new TableInfo.Column("pre_assigned_aircraft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("distanceInMeters", new TableInfo.Column("distanceInMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("airspace", new TableInfo.Column("airspace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("weather", new TableInfo.Column("weather", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("default_workflow", new TableInfo.Column("default_workflow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("planning_workflow_execution", new TableInfo.Column("planning_workflow_execution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("downloaded_at", new TableInfo.Column("downloaded_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("download_status", new TableInfo.Column("download_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMissionEntity.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOfflineMissionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOfflineMissionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMissionEntity = new TableInfo("offline_mission_entity", _columnsOfflineMissionEntity, _foreignKeysOfflineMissionEntity, _indicesOfflineMissionEntity);
        final TableInfo _existingOfflineMissionEntity = TableInfo.read(connection, "offline_mission_entity");
        if (!_infoOfflineMissionEntity.equals(_existingOfflineMissionEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_mission_entity(ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity).\n"
                  + " Expected:\n" + _infoOfflineMissionEntity + "\n"
                  + " Found:\n" + _existingOfflineMissionEntity);
        }
        // Eight required columns with tile_region_id as the key. No column here allows null.
        final Map<String, TableInfo.Column> _columnsOfflineMapArea = new HashMap<String, TableInfo.Column>(8);
        _columnsOfflineMapArea.put("tile_region_id", new TableInfo.Column("tile_region_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("center", new TableInfo.Column("center", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("style_path", new TableInfo.Column("style_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("map_type", new TableInfo.Column("map_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("min_zoom", new TableInfo.Column("min_zoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("max_zoom", new TableInfo.Column("max_zoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapArea.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOfflineMapArea = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOfflineMapArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMapArea = new TableInfo("offline_map_area", _columnsOfflineMapArea, _foreignKeysOfflineMapArea, _indicesOfflineMapArea);
        final TableInfo _existingOfflineMapArea = TableInfo.read(connection, "offline_map_area");
        if (!_infoOfflineMapArea.equals(_existingOfflineMapArea)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_map_area(ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapArea).\n"
                  + " Expected:\n" + _infoOfflineMapArea + "\n"
                  + " Found:\n" + _existingOfflineMapArea);
        }
        // Eight columns; upload_progress is the single nullable one, as in the create statement.
        final Map<String, TableInfo.Column> _columnsSavedAudioEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsSavedAudioEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("audio_file_path", new TableInfo.Column("audio_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("record_name", new TableInfo.Column("record_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("upload_progress", new TableInfo.Column("upload_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAudioEntity.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSavedAudioEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSavedAudioEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedAudioEntity = new TableInfo("SavedAudioEntity", _columnsSavedAudioEntity, _foreignKeysSavedAudioEntity, _indicesSavedAudioEntity);
        final TableInfo _existingSavedAudioEntity = TableInfo.read(connection, "SavedAudioEntity");
        if (!_infoSavedAudioEntity.equals(_existingSavedAudioEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "SavedAudioEntity(ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioEntity).\n"
                  + " Expected:\n" + _infoSavedAudioEntity + "\n"
                  + " Found:\n" + _existingSavedAudioEntity);
        }
        // Six columns, with thumbnail_path and video_duration nullable and the rest required.
        final Map<String, TableInfo.Column> _columnsMediaPreview = new HashMap<String, TableInfo.Column>(6);
        _columnsMediaPreview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPreview.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPreview.put("start_of_day_timestamp", new TableInfo.Column("start_of_day_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPreview.put("thumbnail_path", new TableInfo.Column("thumbnail_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPreview.put("files", new TableInfo.Column("files", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPreview.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMediaPreview = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMediaPreview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaPreview = new TableInfo("media_preview", _columnsMediaPreview, _foreignKeysMediaPreview, _indicesMediaPreview);
        final TableInfo _existingMediaPreview = TableInfo.read(connection, "media_preview");
        if (!_infoMediaPreview.equals(_existingMediaPreview)) {
          return new RoomOpenDelegate.ValidationResult(false, "media_preview(ai.evtalix.aircontrol2.feature.media_library.room.MediaPreviewEntity).\n"
                  + " Expected:\n" + _infoMediaPreview + "\n"
                  + " Found:\n" + _existingMediaPreview);
        }
        // Seven columns, with flight_thumbnail_path as the only nullable one.
        final Map<String, TableInfo.Column> _columnsMediaFlight = new HashMap<String, TableInfo.Column>(7);
        _columnsMediaFlight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFlight.put("flight_date", new TableInfo.Column("flight_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFlight.put("start_of_flight_date", new TableInfo.Column("start_of_flight_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFlight.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFlight.put("folder_index", new TableInfo.Column("folder_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFlight.put("flight_thumbnail_path", new TableInfo.Column("flight_thumbnail_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFlight.put("files", new TableInfo.Column("files", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMediaFlight = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMediaFlight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaFlight = new TableInfo("media_flight", _columnsMediaFlight, _foreignKeysMediaFlight, _indicesMediaFlight);
        final TableInfo _existingMediaFlight = TableInfo.read(connection, "media_flight");
        if (!_infoMediaFlight.equals(_existingMediaFlight)) {
          return new RoomOpenDelegate.ValidationResult(false, "media_flight(ai.evtalix.aircontrol2.feature.media_library.room.MediaFlightEntity).\n"
                  + " Expected:\n" + _infoMediaFlight + "\n"
                  + " Found:\n" + _existingMediaFlight);
        }
        // Six columns; file_path, file_name and video_duration are nullable.
        final Map<String, TableInfo.Column> _columnsDownloadPreview = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloadPreview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPreview.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPreview.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPreview.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPreview.put("start_of_day_timestamp", new TableInfo.Column("start_of_day_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadPreview.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDownloadPreview = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDownloadPreview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadPreview = new TableInfo("download_preview", _columnsDownloadPreview, _foreignKeysDownloadPreview, _indicesDownloadPreview);
        final TableInfo _existingDownloadPreview = TableInfo.read(connection, "download_preview");
        if (!_infoDownloadPreview.equals(_existingDownloadPreview)) {
          return new RoomOpenDelegate.ValidationResult(false, "download_preview(ai.evtalix.aircontrol2.feature.media_library.room.DownloadPreviewEntity).\n"
                  + " Expected:\n" + _infoDownloadPreview + "\n"
                  + " Found:\n" + _existingDownloadPreview);
        }
        // 24 columns. local_uuid is the key, and id is required but sits at key position 0.
        final Map<String, TableInfo.Column> _columnsAircraftEquipmentEntity = new HashMap<String, TableInfo.Column>(24);
        _columnsAircraftEquipmentEntity.put("local_uuid", new TableInfo.Column("local_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("local_account_id", new TableInfo.Column("local_account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("local_user_id", new TableInfo.Column("local_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("airworthy", new TableInfo.Column("airworthy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("faa_drone_id", new TableInfo.Column("faa_drone_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("aircraft_type", new TableInfo.Column("aircraft_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("registration_expiration", new TableInfo.Column("registration_expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("internal_serial_number", new TableInfo.Column("internal_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("weight_in_grams", new TableInfo.Column("weight_in_grams", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("retired", new TableInfo.Column("retired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("remote_id", new TableInfo.Column("remote_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("remote_id_type", new TableInfo.Column("remote_id_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("remote_id_registered", new TableInfo.Column("remote_id_registered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraftEquipmentEntity.put("recent_selection_timestamp", new TableInfo.Column("recent_selection_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAircraftEquipmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAircraftEquipmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAircraftEquipmentEntity = new TableInfo("aircraft_equipment_entity", _columnsAircraftEquipmentEntity, _foreignKeysAircraftEquipmentEntity, _indicesAircraftEquipmentEntity);
        final TableInfo _existingAircraftEquipmentEntity = TableInfo.read(connection, "aircraft_equipment_entity");
        if (!_infoAircraftEquipmentEntity.equals(_existingAircraftEquipmentEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "aircraft_equipment_entity(ai.evtalix.aircontrol2.feature.manual_flight.room.model.aircraft.AircraftEquipmentEntity).\n"
                  + " Expected:\n" + _infoAircraftEquipmentEntity + "\n"
                  + " Found:\n" + _existingAircraftEquipmentEntity);
        }
        // 29 columns with the same keying as the aircraft block; every descriptive battery column
        // is nullable.
        final Map<String, TableInfo.Column> _columnsBatteryEquipmentEntity = new HashMap<String, TableInfo.Column>(29);
        _columnsBatteryEquipmentEntity.put("local_uuid", new TableInfo.Column("local_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("local_account_id", new TableInfo.Column("local_account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("local_user_id", new TableInfo.Column("local_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("capacity", new TableInfo.Column("capacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("charge_remaining", new TableInfo.Column("charge_remaining", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("chemistry", new TableInfo.Column("chemistry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("crating", new TableInfo.Column("crating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("cycles", new TableInfo.Column("cycles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("deep_cycle_date", new TableInfo.Column("deep_cycle_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("last_flown", new TableInfo.Column("last_flown", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("degradation", new TableInfo.Column("degradation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("firmware", new TableInfo.Column("firmware", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("internal_serial_number", new TableInfo.Column("internal_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("max_capacity", new TableInfo.Column("max_capacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("max_voltage", new TableInfo.Column("max_voltage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("min_voltage", new TableInfo.Column("min_voltage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("max_temp", new TableInfo.Column("max_temp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("min_temp", new TableInfo.Column("min_temp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("retired", new TableInfo.Column("retired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatteryEquipmentEntity.put("recent_selection_timestamp", new TableInfo.Column("recent_selection_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBatteryEquipmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBatteryEquipmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryEquipmentEntity = new TableInfo("battery_equipment_entity", _columnsBatteryEquipmentEntity, _foreignKeysBatteryEquipmentEntity, _indicesBatteryEquipmentEntity);
        final TableInfo _existingBatteryEquipmentEntity = TableInfo.read(connection, "battery_equipment_entity");
        if (!_infoBatteryEquipmentEntity.equals(_existingBatteryEquipmentEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "battery_equipment_entity(ai.evtalix.aircontrol2.feature.manual_flight.room.model.battery.BatteryEquipmentEntity).\n"
                  + " Expected:\n" + _infoBatteryEquipmentEntity + "\n"
                  + " Found:\n" + _existingBatteryEquipmentEntity);
        }
        // 31 columns. created_at and updated_at are expected as TEXT, so switching them to INTEGER
        // in the create statement without changing this block fails validation.
        final Map<String, TableInfo.Column> _columnsLaancLogEntity = new HashMap<String, TableInfo.Column>(31);
        _columnsLaancLogEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("requester_id", new TableInfo.Column("requester_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("has_ended", new TableInfo.Column("has_ended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("reference_number", new TableInfo.Column("reference_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("starts_at", new TableInfo.Column("starts_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("stops_at", new TableInfo.Column("stops_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("altitude", new TableInfo.Column("altitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("kh_invalidated", new TableInfo.Column("kh_invalidated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("airspace_classes", new TableInfo.Column("airspace_classes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("further_coordination", new TableInfo.Column("further_coordination", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("pilot_id", new TableInfo.Column("pilot_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The TEXT affinity compared here is what keeps the laanc timestamps as strings in the
        // file.
        _columnsLaancLogEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("errors", new TableInfo.Column("errors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("context", new TableInfo.Column("context", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("pilot", new TableInfo.Column("pilot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("requester", new TableInfo.Column("requester", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaancLogEntity.put("logs", new TableInfo.Column("logs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLaancLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLaancLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLaancLogEntity = new TableInfo("laanc_log_entity", _columnsLaancLogEntity, _foreignKeysLaancLogEntity, _indicesLaancLogEntity);
        final TableInfo _existingLaancLogEntity = TableInfo.read(connection, "laanc_log_entity");
        if (!_infoLaancLogEntity.equals(_existingLaancLogEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "laanc_log_entity(ai.evtalix.aircontrol2.feature.laanc_logs.room.model.LaancLogEntity).\n"
                  + " Expected:\n" + _infoLaancLogEntity + "\n"
                  + " Found:\n" + _existingLaancLogEntity);
        }
        // Nineteen columns with a required offline_id and a nullable request_id.
        final Map<String, TableInfo.Column> _columnsIncidentsEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsIncidentsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("offline_id", new TableInfo.Column("offline_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("aircraft_id", new TableInfo.Column("aircraft_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("short_title", new TableInfo.Column("short_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("happened_at", new TableInfo.Column("happened_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("personal_injury", new TableInfo.Column("personal_injury", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("high_dollar_damage", new TableInfo.Column("high_dollar_damage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("loss_of_consciousness", new TableInfo.Column("loss_of_consciousness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("aircraft", new TableInfo.Column("aircraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncidentsEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIncidentsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIncidentsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidentsEntity = new TableInfo("incidents_entity", _columnsIncidentsEntity, _foreignKeysIncidentsEntity, _indicesIncidentsEntity);
        final TableInfo _existingIncidentsEntity = TableInfo.read(connection, "incidents_entity");
        if (!_infoIncidentsEntity.equals(_existingIncidentsEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "incidents_entity(ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity).\n"
                  + " Expected:\n" + _infoIncidentsEntity + "\n"
                  + " Found:\n" + _existingIncidentsEntity);
        }
        // Nineteen columns; only category and offline_resource_id among the text columns are
        // required.
        final Map<String, TableInfo.Column> _columnsDocumentEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsDocumentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("mime", new TableInfo.Column("mime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("dji_decrypt_status", new TableInfo.Column("dji_decrypt_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("document_type", new TableInfo.Column("document_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("view_url", new TableInfo.Column("view_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("offline_resource_id", new TableInfo.Column("offline_resource_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentEntity.put("offline_file_path", new TableInfo.Column("offline_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDocumentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDocumentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentEntity = new TableInfo("document_entity", _columnsDocumentEntity, _foreignKeysDocumentEntity, _indicesDocumentEntity);
        final TableInfo _existingDocumentEntity = TableInfo.read(connection, "document_entity");
        if (!_infoDocumentEntity.equals(_existingDocumentEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "document_entity(ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocumentEntity + "\n"
                  + " Found:\n" + _existingDocumentEntity);
        }
        // Nine columns, with request_id and application required.
        final Map<String, TableInfo.Column> _columnsTagGroupEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsTagGroupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("models_allow_list", new TableInfo.Column("models_allow_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("application", new TableInfo.Column("application", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagGroupEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTagGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTagGroupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagGroupEntity = new TableInfo("tag_group_entity", _columnsTagGroupEntity, _foreignKeysTagGroupEntity, _indicesTagGroupEntity);
        final TableInfo _existingTagGroupEntity = TableInfo.read(connection, "tag_group_entity");
        if (!_infoTagGroupEntity.equals(_existingTagGroupEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "tag_group_entity(ai.evtalix.aircontrol2.feature.tags.room.TagGroupEntity).\n"
                  + " Expected:\n" + _infoTagGroupEntity + "\n"
                  + " Found:\n" + _existingTagGroupEntity);
        }
        // Thirty columns. The AUTOINCREMENT id is the key, and offline_id, account_id and
        // profile_id are the required ones.
        final Map<String, TableInfo.Column> _columnsMaintenanceEntity = new HashMap<String, TableInfo.Column>(30);
        _columnsMaintenanceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("offline_id", new TableInfo.Column("offline_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("aircraft_id", new TableInfo.Column("aircraft_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("operator_id", new TableInfo.Column("operator_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("operator_text", new TableInfo.Column("operator_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("verified_by_id", new TableInfo.Column("verified_by_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("verified_by_text", new TableInfo.Column("verified_by_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("because_crash", new TableInfo.Column("because_crash", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("flight_id", new TableInfo.Column("flight_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("incident_id", new TableInfo.Column("incident_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("incident_name", new TableInfo.Column("incident_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("incident_offline_id", new TableInfo.Column("incident_offline_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("repair_notes", new TableInfo.Column("repair_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("performed_at", new TableInfo.Column("performed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("verified_by", new TableInfo.Column("verified_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("aircraft", new TableInfo.Column("aircraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("flight", new TableInfo.Column("flight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceEntity.put("components", new TableInfo.Column("components", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMaintenanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMaintenanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenanceEntity = new TableInfo("maintenance_entity", _columnsMaintenanceEntity, _foreignKeysMaintenanceEntity, _indicesMaintenanceEntity);
        final TableInfo _existingMaintenanceEntity = TableInfo.read(connection, "maintenance_entity");
        if (!_infoMaintenanceEntity.equals(_existingMaintenanceEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "maintenance_entity(ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity).\n"
                  + " Expected:\n" + _infoMaintenanceEntity + "\n"
                  + " Found:\n" + _existingMaintenanceEntity);
        }
        // Six required columns keyed by the text id.
        final Map<String, TableInfo.Column> _columnsApiCache = new HashMap<String, TableInfo.Column>(6);
        _columnsApiCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiCache.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysApiCache = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesApiCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiCache = new TableInfo("api_cache", _columnsApiCache, _foreignKeysApiCache, _indicesApiCache);
        final TableInfo _existingApiCache = TableInfo.read(connection, "api_cache");
        if (!_infoApiCache.equals(_existingApiCache)) {
          return new RoomOpenDelegate.ValidationResult(false, "api_cache(ai.evtalix.aircontrol2.room.cache.model.ApiCacheEntity).\n"
                  + " Expected:\n" + _infoApiCache + "\n"
                  + " Found:\n" + _existingApiCache);
        }
        // Eleven columns keyed by the text id, with request_id and the owner ids required.
        final Map<String, TableInfo.Column> _columnsSyncedLogsEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsSyncedLogsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("mission", new TableInfo.Column("mission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("aircraft", new TableInfo.Column("aircraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedLogsEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSyncedLogsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSyncedLogsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncedLogsEntity = new TableInfo("synced_logs_entity", _columnsSyncedLogsEntity, _foreignKeysSyncedLogsEntity, _indicesSyncedLogsEntity);
        final TableInfo _existingSyncedLogsEntity = TableInfo.read(connection, "synced_logs_entity");
        if (!_infoSyncedLogsEntity.equals(_existingSyncedLogsEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "synced_logs_entity(ai.evtalix.aircontrol2.feature.synced_flights.model.SyncedLogEntity).\n"
                  + " Expected:\n" + _infoSyncedLogsEntity + "\n"
                  + " Found:\n" + _existingSyncedLogsEntity);
        }
        // Two columns: region_id as the key and a required region_name.
        final Map<String, TableInfo.Column> _columnsTerrainGroupEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsTerrainGroupEntity.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerrainGroupEntity.put("region_name", new TableInfo.Column("region_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTerrainGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTerrainGroupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerrainGroupEntity = new TableInfo("terrain_group_entity", _columnsTerrainGroupEntity, _foreignKeysTerrainGroupEntity, _indicesTerrainGroupEntity);
        final TableInfo _existingTerrainGroupEntity = TableInfo.read(connection, "terrain_group_entity");
        if (!_infoTerrainGroupEntity.equals(_existingTerrainGroupEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "terrain_group_entity(ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupEntity).\n"
                  + " Expected:\n" + _infoTerrainGroupEntity + "\n"
                  + " Found:\n" + _existingTerrainGroupEntity);
        }
        // Four required columns, with the lat and long values expected as TEXT.
        final Map<String, TableInfo.Column> _columnsTerrainFileEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsTerrainFileEntity.put("terrain_id", new TableInfo.Column("terrain_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerrainFileEntity.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerrainFileEntity.put("file_lat", new TableInfo.Column("file_lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerrainFileEntity.put("file_long", new TableInfo.Column("file_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTerrainFileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTerrainFileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerrainFileEntity = new TableInfo("terrain_file_entity", _columnsTerrainFileEntity, _foreignKeysTerrainFileEntity, _indicesTerrainFileEntity);
        final TableInfo _existingTerrainFileEntity = TableInfo.read(connection, "terrain_file_entity");
        if (!_infoTerrainFileEntity.equals(_existingTerrainFileEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "terrain_file_entity(ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainFileEntity).\n"
                  + " Expected:\n" + _infoTerrainFileEntity + "\n"
                  + " Found:\n" + _existingTerrainFileEntity);
        }
        // Two key columns at positions 1 and 2, in the order of PRIMARY KEY(`region_id`,
        // `terrain_id`).
        final Map<String, TableInfo.Column> _columnsTerrainGroupFileCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsTerrainGroupFileCrossRef.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerrainGroupFileCrossRef.put("terrain_id", new TableInfo.Column("terrain_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys are expected, one for each parent table.
        final Set<TableInfo.ForeignKey> _foreignKeysTerrainGroupFileCrossRef = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are (referenced table, on delete, on update, local columns,
        // referenced columns), so CASCADE and NO ACTION here match ON DELETE CASCADE ON UPDATE NO
        // ACTION in the create statement.
        _foreignKeysTerrainGroupFileCrossRef.add(new TableInfo.ForeignKey("terrain_group_entity", "CASCADE", "NO ACTION", Arrays.asList("region_id"), Arrays.asList("region_id")));
        _foreignKeysTerrainGroupFileCrossRef.add(new TableInfo.ForeignKey("terrain_file_entity", "CASCADE", "NO ACTION", Arrays.asList("terrain_id"), Arrays.asList("terrain_id")));
        final Set<TableInfo.Index> _indicesTerrainGroupFileCrossRef = new HashSet<TableInfo.Index>(2);
        // Index arguments are (name, unique, columns, sort orders). false matches CREATE INDEX
        // without UNIQUE, and ASC is the order used when none is written.
        _indicesTerrainGroupFileCrossRef.add(new TableInfo.Index("index_terrain_group_file_cross_ref_region_id", false, Arrays.asList("region_id"), Arrays.asList("ASC")));
        _indicesTerrainGroupFileCrossRef.add(new TableInfo.Index("index_terrain_group_file_cross_ref_terrain_id", false, Arrays.asList("terrain_id"), Arrays.asList("ASC")));
        final TableInfo _infoTerrainGroupFileCrossRef = new TableInfo("terrain_group_file_cross_ref", _columnsTerrainGroupFileCrossRef, _foreignKeysTerrainGroupFileCrossRef, _indicesTerrainGroupFileCrossRef);
        final TableInfo _existingTerrainGroupFileCrossRef = TableInfo.read(connection, "terrain_group_file_cross_ref");
        if (!_infoTerrainGroupFileCrossRef.equals(_existingTerrainGroupFileCrossRef)) {
          return new RoomOpenDelegate.ValidationResult(false, "terrain_group_file_cross_ref(ai.evtalix.aircontrol2.feature.smartcam.room.model.TerrainGroupFileCrossRef).\n"
                  + " Expected:\n" + _infoTerrainGroupFileCrossRef + "\n"
                  + " Found:\n" + _existingTerrainGroupFileCrossRef);
        }
        // Three required columns keyed by uri.
        final Map<String, TableInfo.Column> _columnsBackgroundDirectoryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsBackgroundDirectoryEntity.put("uri", new TableInfo.Column("uri", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundDirectoryEntity.put("directoryName", new TableInfo.Column("directoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundDirectoryEntity.put("permissionGrantedAt", new TableInfo.Column("permissionGrantedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBackgroundDirectoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBackgroundDirectoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundDirectoryEntity = new TableInfo("background_directory_entity", _columnsBackgroundDirectoryEntity, _foreignKeysBackgroundDirectoryEntity, _indicesBackgroundDirectoryEntity);
        final TableInfo _existingBackgroundDirectoryEntity = TableInfo.read(connection, "background_directory_entity");
        if (!_infoBackgroundDirectoryEntity.equals(_existingBackgroundDirectoryEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "background_directory_entity(ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryEntity).\n"
                  + " Expected:\n" + _infoBackgroundDirectoryEntity + "\n"
                  + " Found:\n" + _existingBackgroundDirectoryEntity);
        }
        // Thirteen columns keyed by the text sub, with role_id nullable and account_id required.
        final Map<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(13);
        _columnsProfiles.put("cognito_sub", new TableInfo.Column("cognito_sub", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("faa_107_number", new TableInfo.Column("faa_107_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("verified_phone", new TableInfo.Column("verified_phone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("faa_107_issued", new TableInfo.Column("faa_107_issued", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("role_id", new TableInfo.Column("role_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION for both delete and update, matching the create statement. Changing the create
        // statement to CASCADE alone would break validation here.
        _foreignKeysProfiles.add(new TableInfo.ForeignKey("roles", "NO ACTION", "NO ACTION", Arrays.asList("role_id"), Arrays.asList("role_id")));
        final Set<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(1);
        // The role_id index is part of the expected shape, so dropping it from the file fails this
        // check.
        _indicesProfiles.add(new TableInfo.Index("index_profiles_role_id", false, Arrays.asList("role_id"), Arrays.asList("ASC")));
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(connection, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenDelegate.ValidationResult(false, "profiles(ai.evtalix.aircontrol2.feature.account.room.entities.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Two columns: role_id as the key and a nullable name.
        final Map<String, TableInfo.Column> _columnsRoles = new HashMap<String, TableInfo.Column>(2);
        _columnsRoles.put("role_id", new TableInfo.Column("role_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRoles = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoles = new TableInfo("roles", _columnsRoles, _foreignKeysRoles, _indicesRoles);
        final TableInfo _existingRoles = TableInfo.read(connection, "roles");
        if (!_infoRoles.equals(_existingRoles)) {
          return new RoomOpenDelegate.ValidationResult(false, "roles(ai.evtalix.aircontrol2.feature.account.room.entities.RoleEntity).\n"
                  + " Expected:\n" + _infoRoles + "\n"
                  + " Found:\n" + _existingRoles);
        }
        // Twelve columns. permission_id is the key, and only role_id besides it is required.
        final Map<String, TableInfo.Column> _columnsPermissions = new HashMap<String, TableInfo.Column>(12);
        _columnsPermissions.put("permission_id", new TableInfo.Column("permission_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("role_id", new TableInfo.Column("role_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("mission_create", new TableInfo.Column("mission_create", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("mission_view", new TableInfo.Column("mission_view", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("mission_update", new TableInfo.Column("mission_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("mission_approval_update", new TableInfo.Column("mission_approval_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("incident_view", new TableInfo.Column("incident_view", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("incident_create", new TableInfo.Column("incident_create", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("incident_update", new TableInfo.Column("incident_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("maintenance_view", new TableInfo.Column("maintenance_view", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("maintenance_create", new TableInfo.Column("maintenance_create", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermissions.put("maintenance_update", new TableInfo.Column("maintenance_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPermissions = new HashSet<TableInfo.ForeignKey>(1);
        // Delete cascades from roles and update takes no action, as declared in the create
        // statement.
        _foreignKeysPermissions.add(new TableInfo.ForeignKey("roles", "CASCADE", "NO ACTION", Arrays.asList("role_id"), Arrays.asList("role_id")));
        final Set<TableInfo.Index> _indicesPermissions = new HashSet<TableInfo.Index>(1);
        _indicesPermissions.add(new TableInfo.Index("index_permissions_role_id", false, Arrays.asList("role_id"), Arrays.asList("ASC")));
        final TableInfo _infoPermissions = new TableInfo("permissions", _columnsPermissions, _foreignKeysPermissions, _indicesPermissions);
        final TableInfo _existingPermissions = TableInfo.read(connection, "permissions");
        if (!_infoPermissions.equals(_existingPermissions)) {
          return new RoomOpenDelegate.ValidationResult(false, "permissions(ai.evtalix.aircontrol2.feature.account.room.entities.PermissionEntity).\n"
                  + " Expected:\n" + _infoPermissions + "\n"
                  + " Found:\n" + _existingPermissions);
        }
        // Eleven columns. settings_id and features_id are the nullable links to the two child
        // tables.
        final Map<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
        _columnsAccounts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("settings_id", new TableInfo.Column("settings_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("subscription_trial_ends_at", new TableInfo.Column("subscription_trial_ends_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("subscription_ends_at", new TableInfo.Column("subscription_ends_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("subscription_status", new TableInfo.Column("subscription_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("features_id", new TableInfo.Column("features_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(2);
        // The local column settings_id maps to `id` in account_settings; local and referenced
        // column names may differ, and both lists are compared.
        _foreignKeysAccounts.add(new TableInfo.ForeignKey("account_settings", "CASCADE", "NO ACTION", Arrays.asList("settings_id"), Arrays.asList("id")));
        _foreignKeysAccounts.add(new TableInfo.ForeignKey("account_features", "CASCADE", "NO ACTION", Arrays.asList("features_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(2);
        // Both link indexes are expected, matching the two CREATE INDEX statements for accounts.
        _indicesAccounts.add(new TableInfo.Index("index_accounts_settings_id", false, Arrays.asList("settings_id"), Arrays.asList("ASC")));
        _indicesAccounts.add(new TableInfo.Index("index_accounts_features_id", false, Arrays.asList("features_id"), Arrays.asList("ASC")));
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(connection, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenDelegate.ValidationResult(false, "accounts(ai.evtalix.aircontrol2.feature.account.room.entities.AccountEntity).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // Six columns; the two auto_start flags are the nullable ones.
        final Map<String, TableInfo.Column> _columnsAccountSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsAccountSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("force_record", new TableInfo.Column("force_record", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("force_stream", new TableInfo.Column("force_stream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("stream_quality", new TableInfo.Column("stream_quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("auto_start_telemetry", new TableInfo.Column("auto_start_telemetry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSettings.put("auto_start_stream", new TableInfo.Column("auto_start_stream", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccountSettings = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAccountSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountSettings = new TableInfo("account_settings", _columnsAccountSettings, _foreignKeysAccountSettings, _indicesAccountSettings);
        final TableInfo _existingAccountSettings = TableInfo.read(connection, "account_settings");
        if (!_infoAccountSettings.equals(_existingAccountSettings)) {
          return new RoomOpenDelegate.ValidationResult(false, "account_settings(ai.evtalix.aircontrol2.feature.account.room.entities.AccountSettingsEntity).\n"
                  + " Expected:\n" + _infoAccountSettings + "\n"
                  + " Found:\n" + _existingAccountSettings);
        }
        // 23 columns. Every flag is required except cti_overlays and connection.
        final Map<String, TableInfo.Column> _columnsAccountFeatures = new HashMap<String, TableInfo.Column>(23);
        _columnsAccountFeatures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("stream", new TableInfo.Column("stream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("airmesh_feed", new TableInfo.Column("airmesh_feed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("mission_procedures", new TableInfo.Column("mission_procedures", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("airspace_feature", new TableInfo.Column("airspace_feature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("invite", new TableInfo.Column("invite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("automated_flights", new TableInfo.Column("automated_flights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("user_retire", new TableInfo.Column("user_retire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("integration", new TableInfo.Column("integration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("flight_plan", new TableInfo.Column("flight_plan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("dji_import", new TableInfo.Column("dji_import", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("create_workflow", new TableInfo.Column("create_workflow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("report", new TableInfo.Column("report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("alert", new TableInfo.Column("alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("auto_tags", new TableInfo.Column("auto_tags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("manual_upload_flight_log", new TableInfo.Column("manual_upload_flight_log", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("re_import_flight_log", new TableInfo.Column("re_import_flight_log", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("merge_flight_log", new TableInfo.Column("merge_flight_log", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("stream_v1", new TableInfo.Column("stream_v1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("cti_overlays", new TableInfo.Column("cti_overlays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountFeatures.put("connection", new TableInfo.Column("connection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccountFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAccountFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountFeatures = new TableInfo("account_features", _columnsAccountFeatures, _foreignKeysAccountFeatures, _indicesAccountFeatures);
        final TableInfo _existingAccountFeatures = TableInfo.read(connection, "account_features");
        if (!_infoAccountFeatures.equals(_existingAccountFeatures)) {
          return new RoomOpenDelegate.ValidationResult(false, "account_features(ai.evtalix.aircontrol2.feature.account.room.entities.AccountFeaturesEntity).\n"
                  + " Expected:\n" + _infoAccountFeatures + "\n"
                  + " Found:\n" + _existingAccountFeatures);
        }
        // Seven columns keyed by the text sub, with encrypted_data_path and last_modified
        // required.
        final Map<String, TableInfo.Column> _columnsCognitoUsers = new HashMap<String, TableInfo.Column>(7);
        _columnsCognitoUsers.put("cognito_sub", new TableInfo.Column("cognito_sub", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoUsers.put("encrypted_data_path", new TableInfo.Column("encrypted_data_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoUsers.put("passcode_hash", new TableInfo.Column("passcode_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoUsers.put("passcode_salt", new TableInfo.Column("passcode_salt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoUsers.put("id_token_expiration", new TableInfo.Column("id_token_expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoUsers.put("refresh_token_expiration", new TableInfo.Column("refresh_token_expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoUsers.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCognitoUsers = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCognitoUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCognitoUsers = new TableInfo("cognito_users", _columnsCognitoUsers, _foreignKeysCognitoUsers, _indicesCognitoUsers);
        final TableInfo _existingCognitoUsers = TableInfo.read(connection, "cognito_users");
        if (!_infoCognitoUsers.equals(_existingCognitoUsers)) {
          return new RoomOpenDelegate.ValidationResult(false, "cognito_users(ai.evtalix.aircontrol2.feature.account.room.entities.CognitoUserEntity).\n"
                  + " Expected:\n" + _infoCognitoUsers + "\n"
                  + " Found:\n" + _existingCognitoUsers);
        }
        // Two key columns at positions 1 and 2: the sub first, then account_id.
        final Map<String, TableInfo.Column> _columnsUserAccounts = new HashMap<String, TableInfo.Column>(2);
        _columnsUserAccounts.put("cognito_sub", new TableInfo.Column("cognito_sub", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserAccounts = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys cascade on delete, matching the two REFERENCES clauses of the link
        // table.
        _foreignKeysUserAccounts.add(new TableInfo.ForeignKey("cognito_users", "CASCADE", "NO ACTION", Arrays.asList("cognito_sub"), Arrays.asList("cognito_sub")));
        _foreignKeysUserAccounts.add(new TableInfo.ForeignKey("accounts", "CASCADE", "NO ACTION", Arrays.asList("account_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesUserAccounts = new HashSet<TableInfo.Index>(2);
        // Both single-column indexes are expected, even though the sub column also leads the
        // composite key.
        _indicesUserAccounts.add(new TableInfo.Index("index_user_accounts_cognito_sub", false, Arrays.asList("cognito_sub"), Arrays.asList("ASC")));
        _indicesUserAccounts.add(new TableInfo.Index("index_user_accounts_account_id", false, Arrays.asList("account_id"), Arrays.asList("ASC")));
        final TableInfo _infoUserAccounts = new TableInfo("user_accounts", _columnsUserAccounts, _foreignKeysUserAccounts, _indicesUserAccounts);
        final TableInfo _existingUserAccounts = TableInfo.read(connection, "user_accounts");
        if (!_infoUserAccounts.equals(_existingUserAccounts)) {
          return new RoomOpenDelegate.ValidationResult(false, "user_accounts(ai.evtalix.aircontrol2.feature.account.room.entities.UserAccountCrossRef).\n"
                  + " Expected:\n" + _infoUserAccounts + "\n"
                  + " Found:\n" + _existingUserAccounts);
        }
        // Three columns; only the sub key is required.
        final Map<String, TableInfo.Column> _columnsCognitoBiometric = new HashMap<String, TableInfo.Column>(3);
        _columnsCognitoBiometric.put("cognito_sub", new TableInfo.Column("cognito_sub", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoBiometric.put("biometric_iv", new TableInfo.Column("biometric_iv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCognitoBiometric.put("biometric_credential_file_path", new TableInfo.Column("biometric_credential_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCognitoBiometric = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCognitoBiometric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCognitoBiometric = new TableInfo("cognito_biometric", _columnsCognitoBiometric, _foreignKeysCognitoBiometric, _indicesCognitoBiometric);
        final TableInfo _existingCognitoBiometric = TableInfo.read(connection, "cognito_biometric");
        if (!_infoCognitoBiometric.equals(_existingCognitoBiometric)) {
          return new RoomOpenDelegate.ValidationResult(false, "cognito_biometric(ai.evtalix.aircontrol2.feature.account.room.entities.CognitoBiometricEntity).\n"
                  + " Expected:\n" + _infoCognitoBiometric + "\n"
                  + " Found:\n" + _existingCognitoBiometric);
        }
        // Fifteen columns keyed by uuid. connection_type_id, status and the attached user columns
        // are nullable.
        final Map<String, TableInfo.Column> _columnsConnectionsEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsConnectionsEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("local_account_id", new TableInfo.Column("local_account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("local_user_id", new TableInfo.Column("local_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("connection_type_id", new TableInfo.Column("connection_type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("connection_type_handle", new TableInfo.Column("connection_type_handle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("attached_user_record_id", new TableInfo.Column("attached_user_record_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("attached_user_first_name", new TableInfo.Column("attached_user_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionsEntity.put("attached_user_last_name", new TableInfo.Column("attached_user_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysConnectionsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesConnectionsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectionsEntity = new TableInfo("connections_entity", _columnsConnectionsEntity, _foreignKeysConnectionsEntity, _indicesConnectionsEntity);
        final TableInfo _existingConnectionsEntity = TableInfo.read(connection, "connections_entity");
        if (!_infoConnectionsEntity.equals(_existingConnectionsEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "connections_entity(ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity).\n"
                  + " Expected:\n" + _infoConnectionsEntity + "\n"
                  + " Found:\n" + _existingConnectionsEntity);
        }
        // Reached only when every table above matched; the null message signals that there is
        // nothing to report.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The delegate holds no state of its own beyond the version and hashes, and each of its
    // methods works on the connection it is given.
    return _openDelegate;
  }

  // Builds the tracker that turns writes into change notifications for observers of these tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, because none of the tables here is a full-text table with a
    // content table behind it.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view has to be mapped to the tables it reads.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table created above. A table left out of this list could not be observed for
    // changes, so a new table must be added here as well as to createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight_plans","flight_plan_progress","logs","EvtalixMissionEntity","remote_keys","evtalix_advisories_entity","evtalix_forecast_entity","media","checklist_task_entity","risk_assessment_task_entity","user_workflow_entity","flight_session_event_entity","offline_mission_entity","offline_map_area","SavedAudioEntity","media_preview","media_flight","download_preview","aircraft_equipment_entity","battery_equipment_entity","laanc_log_entity","incidents_entity","document_entity","tag_group_entity","maintenance_entity","api_cache","synced_logs_entity","terrain_group_entity","terrain_file_entity","terrain_group_file_cross_ref","background_directory_entity","profiles","roles","permissions","accounts","account_settings","account_features","cognito_users","user_accounts","cognito_biometric","connections_entity");
  }

  // Deletes all rows from every listed table while keeping the schema and the stored identity
  // hash.
  @Override
  public void clearAllTables() {
    // true tells the base class that foreign keys exist, so it relaxes foreign key checking while
    // it deletes, and parents can be emptied before their children. room_master_table is not
    // listed, so the schema stays recognised after clearing.
    super.performClear(true, "flight_plans","flight_plan_progress","logs","EvtalixMissionEntity","remote_keys","evtalix_advisories_entity","evtalix_forecast_entity","media","checklist_task_entity","risk_assessment_task_entity","user_workflow_entity","flight_session_event_entity","offline_mission_entity","offline_map_area","SavedAudioEntity","media_preview","media_flight","download_preview","aircraft_equipment_entity","battery_equipment_entity","laanc_log_entity","incidents_entity","document_entity","tag_group_entity","maintenance_entity","api_cache","synced_logs_entity","terrain_group_entity","terrain_file_entity","terrain_group_file_cross_ref","background_directory_entity","profiles","roles","permissions","accounts","account_settings","account_features","cognito_users","user_accounts","cognito_biometric","connections_entity");
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so the
  // base class can match them against the converters given to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Filled once per call. Every DAO with a getter below appears here, and a new DAO needs both
    // an entry here and a getter.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FlightPlanDao.class, FlightPlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogDAO.class, LogDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDAO.class, MediaDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvtalixMissionDao.class, EvtalixMissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaAlbumDao.class, MediaAlbumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaFlightDao.class, MediaFlightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadPreviewDao.class, DownloadPreviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMissionDao.class, OfflineMissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvtalixChecklistDao.class, EvtalixChecklistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvtalixRiskAssessmentDao.class, EvtalixRiskAssessmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeyDao.class, RemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvtalixAirspaceDao.class, EvtalixAirspaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvtalixWeatherDao.class, EvtalixWeatherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserWorkflowDao.class, UserWorkflowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FlightSessionEventDao.class, FlightSessionEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMapDao.class, OfflineMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedAudioDao.class, SavedAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AircraftEquipmentDao.class, AircraftEquipmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatteryEquipmentDao.class, BatteryEquipmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LaancLogDao.class, LaancLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncidentsDao.class, IncidentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagGroupDao.class, TagGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaintenanceDao.class, MaintenanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ApiCacheDao.class, ApiCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncedLogDao.class, SyncedLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TerrainGroupFileDao.class, TerrainGroupFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BackgroundDirectoryDao.class, BackgroundDirectoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CognitoUserDao.class, CognitoUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CognitoBiometricDao.class, CognitoBiometricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConnectionsDao.class, ConnectionsDao_Impl.getRequiredConverters());
    // The base class reads this map and flags a missing converter before the DAO that needs it is
    // used.
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are required, since no auto-migrations are declared.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: the base class has no spec instances to look up or construct.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations, so moving an older file to version 78 depends only on
  // migrations given to the builder or on the builder's fallback setting.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list; the autoMigrationSpecs argument is not read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazy, thread-safe getter using double-checked locking. The volatile field gives a lock-free
  // fast path after the first call, and the lock plus second null check ensures only one instance
  // is ever built. The implementation receives this database object.
  @Override
  public FlightPlanDao flightPlanDao() {
    // Fast path: once the field is set, it is read and returned without taking the lock.
    if (_flightPlanDao != null) {
      return _flightPlanDao;
    } else {
      // Locks on the database object itself. Every DAO getter shares this lock, so first-time
      // creation of different DAOs is serialised, though only until each has been built.
      synchronized(this) {
        // Second check under the lock: if another thread built the DAO while this one waited, that
        // instance is reused instead of a second one being created.
        if(_flightPlanDao == null) {
          _flightPlanDao = new FlightPlanDao_Impl(this);
        }
        // Returns from inside the lock, so the caller gets whichever instance ended up in the
        // field.
        return _flightPlanDao;
      }
    }
  }

  // Same double-checked pattern for the log DAO. Its type is spelled LogDAO, while the method is
  // logDao.
  @Override
  public LogDAO logDao() {
    if (_logDAO != null) {
      return _logDAO;
    } else {
      // A thread that finds the field null waits here. If another thread finished first, the inner
      // check skips construction.
      synchronized(this) {
        if(_logDAO == null) {
          _logDAO = new LogDAO_Impl(this);
        }
        return _logDAO;
      }
    }
  }

  // Returns the single MediaDAO, built on the first call with this database passed in.
  @Override
  public MediaDAO mediaDao() {
    if (_mediaDAO != null) {
      return _mediaDAO;
    } else {
      synchronized(this) {
        if(_mediaDAO == null) {
          _mediaDAO = new MediaDAO_Impl(this);
        }
        return _mediaDAO;
      }
    }
  }

  // Returns the shared mission DAO. Concurrent first calls still produce exactly one instance,
  // because of the inner null check.
  @Override
  public EvtalixMissionDao evtalixMissionDao() {
    if (_evtalixMissionDao != null) {
      return _evtalixMissionDao;
    } else {
      synchronized(this) {
        if(_evtalixMissionDao == null) {
          _evtalixMissionDao = new EvtalixMissionDao_Impl(this);
        }
        return _evtalixMissionDao;
      }
    }
  }

  // Lazily builds the media album DAO once and returns that same object on every later call.
  @Override
  public MediaAlbumDao mediaAlbumDao() {
    if (_mediaAlbumDao != null) {
      return _mediaAlbumDao;
    } else {
      synchronized(this) {
        if(_mediaAlbumDao == null) {
          _mediaAlbumDao = new MediaAlbumDao_Impl(this);
        }
        return _mediaAlbumDao;
      }
    }
  }

  // Same lazy pattern for the media flight DAO: an unlocked read first, construction only under
  // the lock.
  @Override
  public MediaFlightDao mediaFlightDao() {
    if (_mediaFlightDao != null) {
      return _mediaFlightDao;
    } else {
      synchronized(this) {
        if(_mediaFlightDao == null) {
          _mediaFlightDao = new MediaFlightDao_Impl(this);
        }
        return _mediaFlightDao;
      }
    }
  }

  // Returns the download preview DAO, created on demand and cached in its volatile field.
  @Override
  public DownloadPreviewDao downloadPreviewDao() {
    if (_downloadPreviewDao != null) {
      return _downloadPreviewDao;
    } else {
      synchronized(this) {
        if(_downloadPreviewDao == null) {
          _downloadPreviewDao = new DownloadPreviewDao_Impl(this);
        }
        return _downloadPreviewDao;
      }
    }
  }

  // Lazy getter for the offline mission DAO. The volatile write inside the lock makes the new
  // object visible to the unlocked reads of other threads.
  @Override
  public OfflineMissionDao offlineMissionDao() {
    if (_offlineMissionDao != null) {
      return _offlineMissionDao;
    } else {
      synchronized(this) {
        if(_offlineMissionDao == null) {
          _offlineMissionDao = new OfflineMissionDao_Impl(this);
        }
        return _offlineMissionDao;
      }
    }
  }

  // Returns the checklist DAO, building it once; later callers take the fast path.
  @Override
  public EvtalixChecklistDao evtalixChecklistDao() {
    if (_evtalixChecklistDao != null) {
      return _evtalixChecklistDao;
    } else {
      synchronized(this) {
        if(_evtalixChecklistDao == null) {
          _evtalixChecklistDao = new EvtalixChecklistDao_Impl(this);
        }
        return _evtalixChecklistDao;
      }
    }
  }

  // Lazy getter for the risk assessment DAO, following the same two-check rule as the others.
  @Override
  public EvtalixRiskAssessmentDao evtalixRiskAssessmentDao() {
    if (_evtalixRiskAssessmentDao != null) {
      return _evtalixRiskAssessmentDao;
    } else {
      synchronized(this) {
        if(_evtalixRiskAssessmentDao == null) {
          _evtalixRiskAssessmentDao = new EvtalixRiskAssessmentDao_Impl(this);
        }
        return _evtalixRiskAssessmentDao;
      }
    }
  }

  // Returns the remote key DAO. Construction happens at most once, inside the shared lock.
  @Override
  public RemoteKeyDao remoteKeyDao() {
    if (_remoteKeyDao != null) {
      return _remoteKeyDao;
    } else {
      synchronized(this) {
        if(_remoteKeyDao == null) {
          _remoteKeyDao = new RemoteKeyDao_Impl(this);
        }
        return _remoteKeyDao;
      }
    }
  }

  // Lazily builds the airspace DAO; the first caller pays the construction cost and the rest reuse
  // the object.
  @Override
  public EvtalixAirspaceDao evtalixAirspaceDao() {
    if (_evtalixAirspaceDao != null) {
      return _evtalixAirspaceDao;
    } else {
      synchronized(this) {
        if(_evtalixAirspaceDao == null) {
          _evtalixAirspaceDao = new EvtalixAirspaceDao_Impl(this);
        }
        return _evtalixAirspaceDao;
      }
    }
  }

  // Returns the weather DAO, created on first use.
  @Override
  public EvtalixWeatherDao evtalixWeatherDao() {
    if (_evtalixWeatherDao != null) {
      return _evtalixWeatherDao;
    } else {
      synchronized(this) {
        if(_evtalixWeatherDao == null) {
          _evtalixWeatherDao = new EvtalixWeatherDao_Impl(this);
        }
        return _evtalixWeatherDao;
      }
    }
  }

  // Lazy getter for the user workflow DAO; the inner null check prevents a duplicate instance when
  // threads race.
  @Override
  public UserWorkflowDao userWorkflowDao() {
    if (_userWorkflowDao != null) {
      return _userWorkflowDao;
    } else {
      synchronized(this) {
        if(_userWorkflowDao == null) {
          _userWorkflowDao = new UserWorkflowDao_Impl(this);
        }
        return _userWorkflowDao;
      }
    }
  }

  // Returns the flight session event DAO, built once with this database.
  @Override
  public FlightSessionEventDao flightSessionEventDao() {
    if (_flightSessionEventDao != null) {
      return _flightSessionEventDao;
    } else {
      synchronized(this) {
        if(_flightSessionEventDao == null) {
          _flightSessionEventDao = new FlightSessionEventDao_Impl(this);
        }
        return _flightSessionEventDao;
      }
    }
  }

  // Lazy getter for the offline map DAO, using the cached field after the first call.
  @Override
  public OfflineMapDao offlineMapDao() {
    if (_offlineMapDao != null) {
      return _offlineMapDao;
    } else {
      synchronized(this) {
        if(_offlineMapDao == null) {
          _offlineMapDao = new OfflineMapDao_Impl(this);
        }
        return _offlineMapDao;
      }
    }
  }

  // Returns the saved audio DAO, constructed under the shared lock the first time it is needed.
  @Override
  public SavedAudioDao savedAudioDao() {
    if (_savedAudioDao != null) {
      return _savedAudioDao;
    } else {
      synchronized(this) {
        if(_savedAudioDao == null) {
          _savedAudioDao = new SavedAudioDao_Impl(this);
        }
        return _savedAudioDao;
      }
    }
  }

  // Lazily builds the aircraft equipment DAO, at most once.
  @Override
  public AircraftEquipmentDao aircraftEquipmentDao() {
    if (_aircraftEquipmentDao != null) {
      return _aircraftEquipmentDao;
    } else {
      synchronized(this) {
        if(_aircraftEquipmentDao == null) {
          _aircraftEquipmentDao = new AircraftEquipmentDao_Impl(this);
        }
        return _aircraftEquipmentDao;
      }
    }
  }

  // Returns the battery equipment DAO; the unlocked read covers every call after the first.
  @Override
  public BatteryEquipmentDao batteryEquipmentDao() {
    if (_batteryEquipmentDao != null) {
      return _batteryEquipmentDao;
    } else {
      synchronized(this) {
        if(_batteryEquipmentDao == null) {
          _batteryEquipmentDao = new BatteryEquipmentDao_Impl(this);
        }
        return _batteryEquipmentDao;
      }
    }
  }

  // Lazy getter for the laanc log DAO, with the same double-checked construction.
  @Override
  public LaancLogDao laancLogDao() {
    if (_laancLogDao != null) {
      return _laancLogDao;
    } else {
      synchronized(this) {
        if(_laancLogDao == null) {
          _laancLogDao = new LaancLogDao_Impl(this);
        }
        return _laancLogDao;
      }
    }
  }

  // Returns the incidents DAO, built once and then shared.
  @Override
  public IncidentsDao incidentsDao() {
    if (_incidentsDao != null) {
      return _incidentsDao;
    } else {
      synchronized(this) {
        if(_incidentsDao == null) {
          _incidentsDao = new IncidentsDao_Impl(this);
        }
        return _incidentsDao;
      }
    }
  }

  // Lazy getter for the document DAO; a racing thread that loses reuses the winner's instance.
  @Override
  public DocumentDao documentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  // Returns the tag group DAO, created on the first request.
  @Override
  public TagGroupDao tagGroupDao() {
    if (_tagGroupDao != null) {
      return _tagGroupDao;
    } else {
      synchronized(this) {
        if(_tagGroupDao == null) {
          _tagGroupDao = new TagGroupDao_Impl(this);
        }
        return _tagGroupDao;
      }
    }
  }

  // Lazy getter for the maintenance DAO under the shared lock.
  @Override
  public MaintenanceDao maintenanceDao() {
    if (_maintenanceDao != null) {
      return _maintenanceDao;
    } else {
      synchronized(this) {
        if(_maintenanceDao == null) {
          _maintenanceDao = new MaintenanceDao_Impl(this);
        }
        return _maintenanceDao;
      }
    }
  }

  // Returns the API cache DAO; construction happens only while the field is null.
  @Override
  public ApiCacheDao apiCacheDao() {
    if (_apiCacheDao != null) {
      return _apiCacheDao;
    } else {
      synchronized(this) {
        if(_apiCacheDao == null) {
          _apiCacheDao = new ApiCacheDao_Impl(this);
        }
        return _apiCacheDao;
      }
    }
  }

  // Lazy getter for the synced log DAO, returning the cached object on every later call.
  @Override
  public SyncedLogDao syncedLogDao() {
    if (_syncedLogDao != null) {
      return _syncedLogDao;
    } else {
      synchronized(this) {
        if(_syncedLogDao == null) {
          _syncedLogDao = new SyncedLogDao_Impl(this);
        }
        return _syncedLogDao;
      }
    }
  }

  // Returns the terrain group and file DAO, built once with this database.
  @Override
  public TerrainGroupFileDao terrainGroupFileDao() {
    if (_terrainGroupFileDao != null) {
      return _terrainGroupFileDao;
    } else {
      synchronized(this) {
        if(_terrainGroupFileDao == null) {
          _terrainGroupFileDao = new TerrainGroupFileDao_Impl(this);
        }
        return _terrainGroupFileDao;
      }
    }
  }

  // Lazy getter for the background directory DAO.
  @Override
  public BackgroundDirectoryDao backgroundDirectoryDao() {
    if (_backgroundDirectoryDao != null) {
      return _backgroundDirectoryDao;
    } else {
      synchronized(this) {
        if(_backgroundDirectoryDao == null) {
          _backgroundDirectoryDao = new BackgroundDirectoryDao_Impl(this);
        }
        return _backgroundDirectoryDao;
      }
    }
  }

  // Returns the profile DAO; a second construction is prevented by the check inside the lock.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // Lazy getter for the account DAO, following the same pattern as every getter above.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Returns the user DAO, created on first use and then cached.
  @Override
  public CognitoUserDao cognitoUserDao() {
    if (_cognitoUserDao != null) {
      return _cognitoUserDao;
    } else {
      synchronized(this) {
        if(_cognitoUserDao == null) {
          _cognitoUserDao = new CognitoUserDao_Impl(this);
        }
        return _cognitoUserDao;
      }
    }
  }

  // Named biometricDao but returns the CognitoBiometricDao kept in _cognitoBiometricDao; the
  // caching works the same way as in the other getters.
  @Override
  public CognitoBiometricDao biometricDao() {
    if (_cognitoBiometricDao != null) {
      return _cognitoBiometricDao;
    } else {
      synchronized(this) {
        if(_cognitoBiometricDao == null) {
          _cognitoBiometricDao = new CognitoBiometricDao_Impl(this);
        }
        return _cognitoBiometricDao;
      }
    }
  }

  // Named connectionDao but returns a ConnectionsDao. It is built once under the lock and cached
  // in _connectionsDao like the rest.
  @Override
  public ConnectionsDao connectionDao() {
    if (_connectionsDao != null) {
      return _connectionsDao;
    } else {
      synchronized(this) {
        if(_connectionsDao == null) {
          _connectionsDao = new ConnectionsDao_Impl(this);
        }
        return _connectionsDao;
      }
    }
  }
}
