/*
 * Declares the app's Room database type as an abstract RoomDatabase subclass that has one abstract
 * accessor for each data-access object. The DAOs cover accounts, biometrics, logs, media,
 * documents, flight plans and sessions, incidents, maintenance, missions, maps, equipment, tags,
 * audio, terrain files and an API response cache. The class keeps no state of its own and needs no
 * particular order of calls. Code reaches stored data only by calling these accessors on a
 * database instance.
 */
package ai.evtalix.aircontrol2

import ai.evtalix.aircontrol2.feature.account.room.AccountDao
import ai.evtalix.aircontrol2.feature.account.room.CognitoBiometricDao
import ai.evtalix.aircontrol2.feature.account.room.CognitoUserDao
import ai.evtalix.aircontrol2.feature.account.room.ProfileDao
import ai.evtalix.aircontrol2.feature.background_directory.room.BackgroundDirectoryDao
import ai.evtalix.aircontrol2.feature.connections.room.ConnectionsDao
import ai.evtalix.aircontrol2.feature.documents.room.DocumentDao
import ai.evtalix.aircontrol2.feature.flight_plan.room.FlightPlanDao
import ai.evtalix.aircontrol2.feature.flight_session.room.EvtalixChecklistDao
import ai.evtalix.aircontrol2.feature.flight_session.room.EvtalixRiskAssessmentDao
import ai.evtalix.aircontrol2.feature.flight_session.room.FlightSessionEventDao
import ai.evtalix.aircontrol2.feature.flight_session.room.UserWorkflowDao
import ai.evtalix.aircontrol2.feature.incidents.room.IncidentsDao
import ai.evtalix.aircontrol2.feature.laanc_logs.room.LaancLogDao
import ai.evtalix.aircontrol2.feature.log.room.LogDAO
import ai.evtalix.aircontrol2.feature.log.room.MediaDAO
import ai.evtalix.aircontrol2.feature.maintenance.room.MaintenanceDao
import ai.evtalix.aircontrol2.feature.manual_flight.room.AircraftEquipmentDao
import ai.evtalix.aircontrol2.feature.manual_flight.room.BatteryEquipmentDao
import ai.evtalix.aircontrol2.feature.map.bookmark.room.EvtalixAirspaceDao
import ai.evtalix.aircontrol2.feature.map.bookmark.room.EvtalixWeatherDao
import ai.evtalix.aircontrol2.feature.media_library.room.DownloadPreviewDao
import ai.evtalix.aircontrol2.feature.media_library.room.MediaAlbumDao
import ai.evtalix.aircontrol2.feature.media_library.room.MediaFlightDao
import ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioDao
import ai.evtalix.aircontrol2.feature.mission.room.missions.EvtalixMissionDao
import ai.evtalix.aircontrol2.feature.mission.room.missions.OfflineMissionDao
import ai.evtalix.aircontrol2.feature.mission.room.remote_keys.RemoteKeyDao
import ai.evtalix.aircontrol2.feature.smartcam.room.TerrainGroupFileDao
import ai.evtalix.aircontrol2.feature.synced_flights.room.SyncedLogDao
import ai.evtalix.aircontrol2.feature.tags.room.TagGroupDao
import ai.evtalix.aircontrol2.room.cache.ApiCacheDao
import ai.evtalix.aircontrol2.room.offline_map.OfflineMapDao

import androidx.room.RoomDatabase

/**
 * Stays abstract because none of its accessors has a body. A usable instance has to come from
 * Room's builder, and callers then call the accessors on that instance.
 */
abstract class AppDatabase: RoomDatabase() {
    /**
     * Method names do not always match their return types: logDao returns LogDAO and biometricDao
     * returns CognitoBiometricDao. When searching for a DAO, go by the return type rather than the
     * method name.
     */
    abstract fun logDao(): LogDAO
    abstract fun mediaDao(): MediaDAO
    abstract fun cognitoUserDao(): CognitoUserDao
    abstract fun profileDao(): ProfileDao
    abstract fun accountDao(): AccountDao
    abstract fun biometricDao(): CognitoBiometricDao
    abstract fun connectionDao(): ConnectionsDao
    abstract  fun offlineMapDao(): OfflineMapDao
    abstract fun documentDao(): DocumentDao
    abstract fun backgroundDirectoryDao(): BackgroundDirectoryDao
    abstract fun flightPlanDao(): FlightPlanDao
    abstract fun userWorkflowDao(): UserWorkflowDao
    abstract fun incidentsDao(): IncidentsDao
    abstract fun maintenanceDao(): MaintenanceDao
    abstract fun evtalixRiskAssessmentDao(): EvtalixRiskAssessmentDao
    abstract fun evtalixAirspaceDao(): EvtalixAirspaceDao
    abstract fun evtalixWeatherDao(): EvtalixWeatherDao
    abstract fun mediaAlbumDao(): MediaAlbumDao
    abstract fun mediaFlightDao(): MediaFlightDao
    abstract fun laancLogDao(): LaancLogDao
    /**
     * The three mission-side accessors (evtalixMissionDao, offlineMissionDao, remoteKeyDao) are
     * imported from subpackages of the same mission room package, so schema changes there can
     * affect all of them.
     */
    abstract fun evtalixMissionDao(): EvtalixMissionDao
    abstract fun offlineMissionDao(): OfflineMissionDao
    abstract fun remoteKeyDao(): RemoteKeyDao
    abstract fun downloadPreviewDao(): DownloadPreviewDao
    abstract fun flightSessionEventDao(): FlightSessionEventDao
    abstract fun tagGroupDao(): TagGroupDao
    abstract fun syncedLogDao(): SyncedLogDao
    abstract fun aircraftEquipmentDao(): AircraftEquipmentDao
    abstract fun batteryEquipmentDao(): BatteryEquipmentDao
    /**
     * ApiCacheDao and OfflineMapDao are the only DAOs imported from the top-level room package
     * rather than from a feature package.
     */
    abstract fun apiCacheDao(): ApiCacheDao
    abstract fun evtalixChecklistDao(): EvtalixChecklistDao
    abstract fun savedAudioDao() : SavedAudioDao
    /**
     * A new DAO needs another abstract accessor in this list. The order in which the abstract
     * methods are declared does not change behavior.
     */
    abstract fun terrainGroupFileDao() : TerrainGroupFileDao
}
