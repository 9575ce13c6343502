/*
 * Exposes objects held by Hilt's singleton component to code that cannot receive them through
 * constructor or field injection. An instance is obtained through Hilt's EntryPointAccessors with
 * the application context. Each accessor then returns whatever binding the component holds for its
 * return type, so scope and concrete class are set by the providing modules, not here. Every
 * return type needs exactly one matching binding in SingletonComponent, and a missing or duplicate
 * binding fails the Dagger build rather than failing at runtime.
 */
package ai.evtalix.aircontrol2.di

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.aircraft_components.repository.ComponentsRepository
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentService
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup.FSSetupManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer.FileTransferRepository
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository
import ai.evtalix.aircontrol2.feature.link_rc.LinkRcProvider
import ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStore
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.log.room.LogDAO
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.feature.map.map_settings.data_store.MapSettingDataStore
import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository
import ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioDao
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.notice.repository.LaancNoticeRepository
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamKmlRepository
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import ai.evtalix.aircontrol2.feature.synced_flights.repository.SyncedFlightRepository
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.managers.OfflineMissionManager
import ai.evtalix.aircontrol2.managers.OfflineUploadManager
import ai.evtalix.aircontrol2.managers.whitelist.WhitelistManager
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService
import ai.evtalix.aircontrol2.services.api.EvtalixCognitoService
import ai.evtalix.aircontrol2.services.api.EvtalixMapboxService
import ai.evtalix.aircontrol2.services.api.EvtalixTokenAuthenticator
import ai.evtalix.aircontrol2.services.api.CognitoApiService
import ai.evtalix.aircontrol2.services.api.GoogleApiService
import ai.evtalix.aircontrol2.services.api.LanguageInterceptor
import ai.evtalix.aircontrol2.services.api.LegacyApiService
import ai.evtalix.aircontrol2.services.api.S3ApiService
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService
import ai.evtalix.aircontrol2.services.api.equipment.OfflineEquipmentService
import ai.evtalix.aircontrol2.services.api.equipment.OnlineEquipmentService
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleService
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.aircontrol2.services.credential.CredentialService
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.flight.FlyService
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.hdmi.ExternalDisplayService
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.map.MapService
import ai.evtalix.aircontrol2.services.map.state_machine.MapStateMachine
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.network.network_change.NetworkTypeService
import ai.evtalix.aircontrol2.services.network.wifi.WifiSignalStrengthService
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler
import ai.evtalix.aircontrol2.services.notificaiton.NotificationService
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.ui.widgets.crew_search.repository.CrewSearchRepository
import ai.evtalix.aircontrol2.util.UUIDHelper
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import ai.evtalix.common.drone.DroneConnectionMonitor
import android.content.Context
import com.google.gson.Gson
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope

/**
 * Accessor to get the primary objects in the application.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeatureEntryPoint {
    /**
     * The qualifier selects the Context that Hilt binds for the application. Without it, Dagger
     * would look for an unqualified Context, which Hilt does not provide by itself, and the build
     * would fail. The result outlives any Activity, so holding it in long-lived objects does not
     * keep a screen alive.
     */
    @ApplicationContext
    fun context(): Context

    fun evtalixDatabase(): AppDatabase

    /**
     * These service accessors resolve by type alone, with no qualifier, so each type needs a
     * single unqualified binding. If a qualified second binding of the same type is added, these
     * accessors still return only the unqualified one.
     */
    fun legacyApiService(): LegacyApiService
    fun cognitoApiService(): CognitoApiService
    fun googleCloudApiService(): GoogleApiService
    fun s3ApiService(): S3ApiService

    fun evtalixApiService(): EvtalixApiService
    fun evtalixCognitoStagingService(): EvtalixCognitoService
    /**
     * Despite its name, this returns the single unqualified EvtalixAuthenticatedService binding, the
     * same one any other injection of that type resolves to.
     */
    fun airspaceApiService(): EvtalixAuthenticatedService
    fun mapboxApiService(): EvtalixMapboxService

    /**
     * Returns the graph's Gson binding, so JSON handled with it follows whatever adapters or
     * settings the providing module configured, which a freshly constructed Gson would lack.
     */
    fun gson(): Gson
    fun languageInterceptor(): LanguageInterceptor

    /**
     * Android Services
     */
    fun evtalixAuthenticator(): EvtalixTokenAuthenticator
    fun appLifecycleService(): AppLifecycleService
    fun autoNotificationHandler(): AutoNotificationHandler
    fun evtalixButtonService(): EvtalixButtonService
    fun biometricEventBus(): BiometricEventBus
    fun internalStorageService(): InternalStorageService
    fun scopedStorageService(): ScopedStorageService
    fun tokenService(): EvtalixTokenService
    fun credentialService(): CredentialService
    fun locationService(): LocationService
    fun mapService(): MapService
    fun notificationService(): NotificationService
    fun sharedPreferencesHelper(): SharedPreferencesHelper
    fun s3HelperService(): S3HelperService
    fun networkTypeService(): NetworkTypeService
    fun externalDisplayService(): ExternalDisplayService
    fun networkConnectionService(): NetworkConnection
    fun wifiSignalService(): WifiSignalStrengthService
    fun logDiscoveryService(): LogDiscoveryService
    /**
     * DroneConnectionMonitor comes from a separate common package yet is exposed here like the
     * rest, so its binding must be reachable from the singleton component or this interface stops
     * compiling.
     */
    fun droneConnectionMonitor(): DroneConnectionMonitor


    /**
     * SUB MODULES
     */
    fun syncedFlightRepository(): SyncedFlightRepository
    /**
     * The shared EquipmentService type and both its offline and online variants are exposed
     * separately. Which object EquipmentService returns is decided by its binding, so a caller
     * that needs one particular variant should use the typed accessors below.
     */
    fun equipmentService(): EquipmentService
    fun offlineEquipmentService(): OfflineEquipmentService
    fun onlineEquipmentService(): OnlineEquipmentService
    /**
     * Missions expose only the offline and online services, with no shared accessor, so callers
     * must pick a variant themselves.
     */
    fun offlineMissionService(): OfflineMissionService
    fun onlineMissionService(): OnlineMissionService
    fun accountRepository(): EvtalixAccountRepository
    fun nativeLoginRepository(): NativeLoginRepository
    fun componentRepository(): ComponentsRepository
    fun userLocationStateMachine(): UserLocationStateMachine
    fun mapStateMachine(): MapStateMachine
    fun flightSessionRepository(): FlightSessionRepository
    /**
     * Only the factory types are exposed for these flight-session managers, so callers obtain
     * managers through the factories' own methods rather than from the graph.
     */
    fun fsEventFactory(): FSEventManagerFactory
    fun fsMediaManagerFactory(): FSMediaManagerFactory
    fun fsSetupManagerFactory(): FSSetupManagerFactory
    fun manualFlightRepository(): ManualFlightRepository
    fun uuidHelper(): UUIDHelper
    fun tagRepository(): TagRepository
    fun offlineMapManager(): OfflineMapManager
    fun offlineUploadManager(): OfflineUploadManager
    fun offlineMissionManager(): OfflineMissionManager
    fun linkRcProvider(): LinkRcProvider
    fun logRepository(): LogRepository

    fun smartcamImportRepository(): SmartcamImportRepository

    /**
     * Returns the one unqualified CoroutineScope in the singleton component. Its dispatcher, job
     * and lifetime are those of that binding rather than of any screen, so work launched on it is
     * not cancelled when a ViewModel or Activity goes away. A second unqualified CoroutineScope
     * binding would make the graph ambiguous and fail the build.
     */
    fun coroutineScope(): CoroutineScope

    fun smartcamDataStore(): SmartcamSettingStore

    fun livestreamingStore(): LivestreamDataStore
    fun smartcamRepository(): SmartcamRepository
    fun smartcamKMLRepository(): SmartcamKmlRepository


    fun fileTransferRepository(): FileTransferRepository
  
    fun weatherRepository(): EvtalixWeatherRepository
    fun airspaceRepository(): EvtalixAirspaceRepository
    fun laancRepository(): EvtalixLaancRepository
    fun mapSettingStore(): MapSettingDataStore
    fun whitelistManager(): WhitelistManager
    fun laancLogRepository(): LaancLogRepository
    fun settingsDataStore(): SettingsDataStore
    fun laancNoticeRepository(): LaancNoticeRepository

    /**
     * MAIN STAGES
     */
    fun homeTabNavigation(): HomeTabNavigationService

    fun searchRepository(): SearchRepository
    /**
     * The DAO is exposed directly next to LogRepository, so callers can query or write logs
     * without going through that repository or anything it adds around storage access.
     */
    fun logDao(): LogDAO
    fun crewSearchRepository(): CrewSearchRepository

    /**
     * Enhanced Document Repository
     */
    fun documentService(): DocumentService

    fun documentPagerFactory(): DocumentPagingFactory

    /**
     * DocumentService, DocumentPagingFactory and DocumentsRepository are exposed side by side, so
     * a caller can use any of these layers directly, and each resolves to its own binding.
     */
    fun documentsRepository(): DocumentsRepository

    fun incidentsRepository(): IncidentsRepository

    fun flyService(): FlyService

    fun missionRepository(): EvtalixMissionRepository
    fun evtalixMapRepository(): EvtalixMapRepository

    fun livestreamService(): LiveStreamService

    /**
     * Saved entities for Megaphone Feature
     */
    fun savedEntityDao(): SavedAudioDao

    fun advisoryCacheRepository(): AdvisoryCacheRepository

    /**
     * To expose another object, add an accessor whose return type already has a binding in the
     * singleton component. The interface needs no hand-written implementation because Hilt
     * generates it as part of that component.
     */
    fun maintenanceRepository(): MaintenanceRepository
}
