/*
 * Builds the application's singleton object graph for Hilt. Each provider creates one service,
 * repository, store or network client and returns it under an interface type, so consumers depend
 * only on that interface. Dagger resolves every provider parameter from another binding and works
 * out the construction order at compile time, so a provider runs only after all of its arguments
 * exist. A few bindings sit at the centre of the graph: the Room AppDatabase, the
 * EvtalixApiService client with its token authenticator, EvtalixAccountRepository,
 * NetworkConnection, the shared Gson and the shared CoroutineScope. A dependency cycle among these
 * providers stops the build rather than failing at run time.
 */
package ai.evtalix.aircontrol2.di

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepository
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepositoryImpl
import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository
import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepositoryImp
import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptedFileRepository
import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptedFileRepositoryImpl
import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptorRepository
import ai.evtalix.aircontrol2.feature.account.repository.ProfileEncryptorRepositoryImp
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepositoryImp
import ai.evtalix.aircontrol2.feature.account.usecases.LogoutUseCase
import ai.evtalix.aircontrol2.feature.aircraft_components.repository.ComponentsRepository
import ai.evtalix.aircontrol2.feature.aircraft_components.repository.ComponentsRepositoryImp
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepositoryImp
import ai.evtalix.aircontrol2.feature.connections.paging.ConnectionsRemoteMediator
import ai.evtalix.aircontrol2.feature.connections.repository.ConnectionsRepository
import ai.evtalix.aircontrol2.feature.connections.repository.ConnectionsRepositoryImp
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactoryImp
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentService
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentServiceImp
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepositoryImpl
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_setup.FSSetupManagerFactory
import ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer.FileTransferRepository
import ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer.FileTransferRepositoryImp
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepositoryImp
import ai.evtalix.aircontrol2.feature.incidents.paging.IncidentsRemoteMediator
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepositoryImpl
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository
import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepositoryImpl
import ai.evtalix.aircontrol2.feature.link_rc.LinkRcProvider
import ai.evtalix.aircontrol2.feature.link_rc.LinkRcProviderImpl
import ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStore
import ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStoreImp
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository
import ai.evtalix.aircontrol2.feature.log.repository.LogRepositoryImp
import ai.evtalix.aircontrol2.feature.log.room.LogDAO
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepositoryImp
import ai.evtalix.aircontrol2.feature.login.account_repository.UnauthenticatedEvtalixAccountRepositoryImp
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepositoryImp
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus
import ai.evtalix.aircontrol2.feature.maintenance.paging.MaintenanceRemoteMediator
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepositoryImpl
import ai.evtalix.aircontrol2.feature.manual_flight.datastore.DroneDeployDataStore
import ai.evtalix.aircontrol2.feature.manual_flight.datastore.DroneDeployDataStoreImp
import ai.evtalix.aircontrol2.feature.manual_flight.mappers.SearchWrapperTypeAdapter
import ai.evtalix.aircontrol2.feature.manual_flight.model.SearchWrapper
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepositoryImpl
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepository
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepositoryImp
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepository
import ai.evtalix.aircontrol2.feature.map.advisory_cache.repository.AdvisoryCacheRepositoryImp
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepositoryImp
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepositoryImp
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepositoryImpl
import ai.evtalix.aircontrol2.feature.map.map_settings.data_store.MapSettingDataStore
import ai.evtalix.aircontrol2.feature.map.map_settings.data_store.MapSettingDataStoreImpl
import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService
import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationServiceImp
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepositoryImp
import ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioDao
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepository
import ai.evtalix.aircontrol2.feature.mission.mission_repository.EvtalixMissionRepositoryImp
import ai.evtalix.aircontrol2.feature.notice.repository.LaancNoticeRepository
import ai.evtalix.aircontrol2.feature.notice.repository.LaancNoticeRepositoryImp
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository
import ai.evtalix.aircontrol2.feature.search.repository.SearchRepositoryImp
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStoreImp
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepositoryImp
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamKmlRepository
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamKmlRepositoryImp
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepositoryImp
import ai.evtalix.aircontrol2.feature.synced_flights.repository.SyncedFlightRepository
import ai.evtalix.aircontrol2.feature.synced_flights.repository.SyncedFlightRepositoryImp
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepositoryImp
import ai.evtalix.aircontrol2.flavor.FlavorConfig
import ai.evtalix.aircontrol2.flavor.getUpgradeS3LocationFromFlavor
import ai.evtalix.aircontrol2.flavor.hostOf
import ai.evtalix.aircontrol2.managers.OfflineMapManager
import ai.evtalix.aircontrol2.managers.OfflineMissionManager
import ai.evtalix.aircontrol2.managers.OfflineUploadManager
import ai.evtalix.aircontrol2.managers.firebase_analytics.AnalyticTracker
import ai.evtalix.aircontrol2.managers.firebase_analytics.FirebaseAnalyticTracker
import ai.evtalix.aircontrol2.managers.whitelist.WhitelistManager
import ai.evtalix.aircontrol2.managers.whitelist.WhitelistManagerImp
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_55_56
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_56_57
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_57_58
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_58_59
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_59_60
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_60_61
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_61_62
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_62_63
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_63_64
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_64_65
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_65_66
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_66_67
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_67_68
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_68_69
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_69_70
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_70_71
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_71_72
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_72_73
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_73_74
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_74_75
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_75_76
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_76_77
import ai.evtalix.aircontrol2.room.migrations.MIGRATION_77_78
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import ai.evtalix.aircontrol2.services.EvtalixTokenServiceImp
import ai.evtalix.aircontrol2.services.DnsSelector
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.EvtalixAuthenticatedService
import ai.evtalix.aircontrol2.services.api.EvtalixCognitoService
import ai.evtalix.aircontrol2.services.api.EvtalixConverterFactory
import ai.evtalix.aircontrol2.services.api.EvtalixInterceptor
import ai.evtalix.aircontrol2.services.api.LanguageInterceptor
import ai.evtalix.aircontrol2.services.api.EvtalixMapboxService
import ai.evtalix.aircontrol2.services.api.EvtalixTokenAuthenticator
import ai.evtalix.aircontrol2.services.api.CognitoApiService
import ai.evtalix.aircontrol2.services.api.GoogleApiService
import ai.evtalix.aircontrol2.services.api.LegacyApiService
import ai.evtalix.aircontrol2.services.api.S3ApiService
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentServiceImp
import ai.evtalix.aircontrol2.services.api.equipment.OfflineEquipmentService
import ai.evtalix.aircontrol2.services.api.equipment.OnlineEquipmentService
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.serializers.FlightSessionEventSerializer
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamServiceImp
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleService
import ai.evtalix.aircontrol2.services.app_lifecycle.AppLifecycleServiceImp
import ai.evtalix.aircontrol2.services.button.EvtalixButtonService
import ai.evtalix.aircontrol2.services.button.EvtalixButtonServiceImpl
import ai.evtalix.aircontrol2.services.credential.CredentialService
import ai.evtalix.aircontrol2.services.credential.CredentialServiceImp
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.flight.FlyService
import ai.evtalix.aircontrol2.services.flight.FlyServiceImp
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStoreImp
import ai.evtalix.aircontrol2.services.hdmi.ExternalDisplayService
import ai.evtalix.aircontrol2.services.hdmi.ExternalDisplayServiceImp
import ai.evtalix.aircontrol2.services.location.LocationService
import ai.evtalix.aircontrol2.services.location.LocationServiceImp
import ai.evtalix.aircontrol2.services.location.UserLocationStateMachine
import ai.evtalix.aircontrol2.services.log_discovery.DroneDeployLogDiscovery
import ai.evtalix.aircontrol2.services.log_discovery.DroneDeployLogDiscoveryImp
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryServiceImp
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryServiceImp
import ai.evtalix.aircontrol2.services.map.MapService
import ai.evtalix.aircontrol2.services.map.MapServiceImp
import ai.evtalix.aircontrol2.services.map.state_machine.MapStateMachine
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.services.network.NetworkConnectionImp
import ai.evtalix.aircontrol2.services.network.network_change.NetworkTypeService
import ai.evtalix.aircontrol2.services.network.network_change.NetworkTypeServiceImp
import ai.evtalix.aircontrol2.services.network.wifi.WifiSignalStrengthService
import ai.evtalix.aircontrol2.services.network.wifi.WifiSignalStrengthServiceImp
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandlerImp
import ai.evtalix.aircontrol2.services.notificaiton.NotificationService
import ai.evtalix.aircontrol2.services.notificaiton.NotificationServiceImp
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.services.s3.S3HelperServiceImp
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService
import ai.evtalix.aircontrol2.theme.ThemeDataStore
import ai.evtalix.aircontrol2.theme.ThemeDataStoreImp
import ai.evtalix.aircontrol2.ui.widgets.crew_search.repository.CrewSearchRepository
import ai.evtalix.aircontrol2.ui.widgets.crew_search.repository.CrewSearchRepositoryImp
import ai.evtalix.aircontrol2.util.UUIDHelper
import ai.evtalix.aircontrol2.util.UUIDHelperImp
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import ai.evtalix.common.drone.DroneConnectionMonitor

import android.app.Application
import android.content.Context

import androidx.paging.ExperimentalPagingApi
import androidx.room.Room

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Bound under its own concrete class. Because it takes the analytics tracker, creating it also
     * runs providesFirebaseAnalyticTracker. The token service, the account and
     * background-directory repositories, LogoutUseCase, the mission repository, the map settings
     * store and several other providers all receive this one instance.
     */
    @Provides
    @Singleton
        fun providesSharedPreferencesHelper(
                @ApplicationContext context: Context,
                analyticTracker: AnalyticTracker,
    ): SharedPreferencesHelper {
            return SharedPreferencesHelper(context, analyticTracker)
    }

    /**
     * LocationServiceImp depends on EvtalixAccountRepository, which in turn pulls in the token
     * service and the API client. The first injection of LocationService therefore builds that
     * whole chain. UserLocationStateMachine, the airspace and mission repositories,
     * FSSetupManagerFactory, MapStateMachine and the Smartcam repository all receive this single
     * instance.
     */
    @Singleton
    @Provides
        fun providesLocationService(
                evtalixApiService: EvtalixApiService,
                evtalixAccountRepository: EvtalixAccountRepository,
                networkConnection: NetworkConnection
    ): LocationService {
        return LocationServiceImp(evtalixApiService, evtalixAccountRepository, networkConnection)
    }

    /**
     * The OkHttp application interceptor runs on every call. OkHttp asks the authenticator for a
     * retried request whenever a response comes back 401. No timeouts are set, so OkHttp's
     * 10-second connect, read and write defaults apply. This client is separate from the one
     * behind EvtalixApiService, so the two keep separate connection pools even though they share
     * the same authenticator and interceptor singletons.
     */
    @Singleton
    @Provides
        fun providesAirspaceApiService(
                evtalixTokenAuthenticator: EvtalixTokenAuthenticator,
        evtalixInterceptor: EvtalixInterceptor,
    ): EvtalixAuthenticatedService {
            val okHttpClient =
                OkHttpClient.Builder().authenticator(evtalixTokenAuthenticator).addInterceptor(evtalixInterceptor).build()

            // Retrofit resolves each endpoint's relative path against the URL returned by
            // FlavorConfig.hostOf. Retrofit throws IllegalArgumentException from baseUrl if that
            // URL does not end in a slash, so a bad value crashes the first injection of this
            // service. The Smartcam KML repository receives this service under the parameter name
            // airspaceService.
            return Retrofit.Builder().addConverterFactory(EvtalixConverterFactory.create()).client(okHttpClient)
                .baseUrl(FlavorConfig.hostOf("https://api.vendor.example/airspace/")).build()
                .create(EvtalixAuthenticatedService::class.java)
    }

    /**
     * Neither an interceptor nor an authenticator is attached. Passing DnsSelector to dns()
     * replaces OkHttp's default system resolver for every host this client contacts. The base URL
     * is a literal that does not go through FlavorConfig.hostOf, so it is the same in every
     * flavor. GsonConverterFactory.create() builds its own default Gson, so the adapters
     * registered in providesGson do not apply to these bodies.
     */
    @Singleton
    @Provides
        fun providesGoogleCloudApiService(): GoogleApiService {
            val okHttpClient = OkHttpClient.Builder().dns(DnsSelector()).build()
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).client(okHttpClient)
                .baseUrl("https://texttospeech.googleapis.com/").build().create(GoogleApiService::class.java)
    }

    @Singleton
    @Provides
    fun providesS3ApiService(): S3ApiService {
        return Retrofit.Builder()
            .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy())))
            .baseUrl(FlavorConfig.hostOf("https://${FlavorConfig.getUpgradeS3LocationFromFlavor()}")).build().create(S3ApiService::class.java)
    }

    /**
     * Like the S3 client, this service gets Retrofit's default OkHttpClient, so no token is
     * attached automatically. Its base URL is a literal that bypasses FlavorConfig.hostOf and does
     * not change between flavors.
     */
    @Singleton
    @Provides
        fun providesEvtalixMapboxApiService(): EvtalixMapboxService {
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://maps.vendor.example/api/").build().create(EvtalixMapboxService::class.java)
    }

    /**
     * This is the main authenticated client, and most repositories in this module take it. Its
     * 30-second connect, read and write timeouts are three times OkHttp's 10-second default, which
     * every other client in this module keeps. Because its authenticator wraps
     * EvtalixTokenService, this service sits downstream of the token service in the graph.
     */
    @Singleton
    @Provides
        fun providesEvtalixApiService(
                evtalixTokenAuthenticator: EvtalixTokenAuthenticator,
        evtalixInterceptor: EvtalixInterceptor
        ): EvtalixApiService {
            val okHttpClient = OkHttpClient.Builder()
                .authenticator(evtalixTokenAuthenticator)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(evtalixInterceptor).build()

            // This is a different Retrofit instance from LegacyApiService even though the base URL
            // string is the same, so changing one URL does not change the other.
            return Retrofit.Builder().addConverterFactory(EvtalixConverterFactory.create()).client(okHttpClient)
                .baseUrl(FlavorConfig.hostOf("https://api.vendor.example/v1/")).build().create(EvtalixApiService::class.java)
    }

    /**
     * Same base URL and auth as `EvtalixApiService`, but a separate `OkHttpClient`, so it keeps its
     * own connection pool and uses default timeouts.
     */
    @Singleton
    @Provides
        fun providesLegacyApiService(
                evtalixTokenAuthenticator: EvtalixTokenAuthenticator,
        evtalixInterceptor: EvtalixInterceptor
        ): LegacyApiService {
            // DocumentService and DocumentsRepository are the only consumers of LegacyApiService
            // in this module. Both get this one instance.
            val okHttpClient = OkHttpClient.Builder().authenticator(evtalixTokenAuthenticator)
                .addInterceptor(evtalixInterceptor).build()

            return Retrofit.Builder().addConverterFactory(EvtalixConverterFactory.create()).client(okHttpClient)
                .baseUrl(FlavorConfig.hostOf("https://api.vendor.example/v1/")).build().create(LegacyApiService::class.java)
    }

    /**
     * Uses Retrofit's default OkHttpClient and GsonConverterFactory's own default Gson, not the
     * shared Gson, so the custom type adapters do not touch its bodies. Dagger supplies this
     * singleton to NativeLoginRepository. providesTokenService calls this method directly, which
     * bypasses the graph and builds a second, independent instance.
     */
    @Singleton
    @Provides
        fun providesCognitoApiService(): CognitoApiService {
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(FlavorConfig.hostOf("https://cognito-idp.us-east-1.amazonaws.com/")).build().create(CognitoApiService::class.java)
    }

    /**
     * providesTokenService is the only consumer of this service in this module. Like the Cognito
     * client, it uses Retrofit's default OkHttpClient and GsonConverterFactory's own default Gson.
     */
    @Singleton
    @Provides
        fun providesEvtalixCognitoStagingService(): EvtalixCognitoService {
            // Unauthenticated on purpose: the token service consumes this service, so attaching
            // `EvtalixTokenAuthenticator` here would form a dependency cycle.
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(FlavorConfig.hostOf("https://auth.vendor.example/")).build()
                .create(EvtalixCognitoService::class.java)
    }

    /**
     * One Room database file backs every DAO and repository in this module. Room opens the
     * database lazily on first access, so schema upgrades run then, on the thread that makes that
     * first query, not when this provider returns. If the stored version has neither a
     * destructive-fallback entry nor a chain of migrations to the version declared on AppDatabase,
     * Room throws IllegalStateException when opening.
     */
    @Provides
    @Singleton
    fun provideEvtalixDatabase(@ApplicationContext appContext: Context): AppDatabase {
        // Each migration object covers exactly one version step. Raising AppDatabase's version
        // past 78 therefore needs a matching 78-to-79 migration appended to addMigrations. Without
        // it Room finds no path, and because 78 is not in the destructive list, opening the
        // database fails.
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "evtalix.db"
        )
            .run {
                // Stored versions 1 through 54 are dropped and recreated instead of migrated, so
                // local data from those versions is lost. Versions from 55 upward migrate step by
                // step. For example, a device on version 60 runs MIGRATION_60_61 and then every
                // later step up to 77_78, while a device on version 40 is wiped. The return value
                // of this call is discarded, but it configures the same builder object.
                fallbackToDestructiveMigrationFrom(
                    1,
                    2,
                    3,
                    4,
                    5,
                    6,
                    7,
                    8,
                    9,
                    10,
                    11,
                    12,
                    13,
                    14,
                    15,
                    16,
                    17,
                    18,
                    19,
                    20,
                    21,
                    22,
                    23,
                    24,
                    25,
                    26,
                    27,
                    28,
                    29,
                    30,
                    31,
                    32,
                    33,
                    34,
                    35,
                    36,
                    37,
                    38,
                    39,
                    40,
                    41,
                    42,
                    43,
                    44,
                    45,
                    46,
                    47,
                    48,
                    49,
                    50,
                    51,
                    52,
                    53,
                    54
                )
                // run returns this last expression, which is the same builder, so the chain
                // continues into addMigrations. When no database file exists yet, Room copies this
                // asset as the starting database instead of creating the tables from scratch.
                createFromAsset("databases/evtalix_db.db")
            }
            .addMigrations(
                MIGRATION_55_56,
                MIGRATION_56_57,
                MIGRATION_57_58,
                MIGRATION_58_59,
                MIGRATION_59_60,
                MIGRATION_60_61,
                MIGRATION_61_62,
                MIGRATION_62_63,
                MIGRATION_63_64,
                MIGRATION_64_65,
                MIGRATION_65_66,
                MIGRATION_66_67,
                MIGRATION_67_68,
                MIGRATION_68_69,
                MIGRATION_69_70,
                MIGRATION_70_71,
                MIGRATION_71_72,
                MIGRATION_72_73,
                MIGRATION_73_74,
                MIGRATION_74_75,
                MIGRATION_75_76,
                MIGRATION_76_77,
                MIGRATION_77_78,
            )
            .build()
    }

    /**
     * Search
     */
    @Singleton
    @Provides
    fun provideSearchRepository(@ApplicationContext applicationContext: Context): SearchRepository {
        // SearchRepositoryImp needs only the application context. OnlineMissionService is its only
        // consumer in this module.
        return SearchRepositoryImp(applicationContext)
    }

    /**
     * Log
     */
    @Singleton
    @Provides
    fun provideLogRepository(
            db: AppDatabase,
            evtalixAccountRepository: EvtalixAccountRepository,
            fsMediaManagerFactory: FSMediaManagerFactory
    ): LogRepository {
        // Takes the DAO straight from the database rather than from the LogDAO binding. The media
        // manager factory it receives is the same singleton that OfflineUploadManager and
        // FileTransferRepository use. FlyService is the consumer of this repository here.
        return LogRepositoryImp(db.logDao(), evtalixAccountRepository, fsMediaManagerFactory)
    }

    @Singleton
    @Provides
        fun provideAccountRepository(
                @ApplicationContext context: Context,
                coroutineScope: CoroutineScope,
                evtalixApiService: EvtalixApiService,
                sharedPrefsHelper: SharedPreferencesHelper,
                evtalixTokenService: EvtalixTokenService,
            accountRepository: AccountRepository,
                profileRepository: ProfileRepository,
                analyticTracker: AnalyticTracker
        ): EvtalixAccountRepository {
            // The flag is read only once, when this singleton is first created, so the choice
            // holds for the life of the process. Dagger resolves all eight parameters, including
            // the token service and the API client, before this body runs, so they are built even
            // when the unauthenticated branch ignores them. Many repositories here take this
            // binding, so the flag decides account behaviour across all of them.
            return if (context.resources.getBoolean(R.bool.authenticationEnabled)) {
            EvtalixAccountRepositoryImp(
                context,
                coroutineScope,
                evtalixApiService,
                evtalixTokenService,
                accountRepository,
                profileRepository,
                sharedPrefsHelper,
                analyticTracker
            )
        } else {
            UnauthenticatedEvtalixAccountRepositoryImp()
        }
    }

    @Singleton
    @Provides
        fun providesLogoutUseCase(
                evtalixTokenService: EvtalixTokenService,
                sharedPreferencesHelper: SharedPreferencesHelper,
            profileRepository: ProfileRepository,
                liveStreamService: LiveStreamService,
            evtalixApiService: EvtalixApiService,
                analyticTracker: AnalyticTracker
        ): LogoutUseCase {
            // As a singleton, one LogoutUseCase and any state it keeps are shared by every
            // injector. Taking LiveStreamService means the livestream data store and
            // DroneConnectionMonitor are also built the first time this use case is injected.
            return LogoutUseCase(evtalixTokenService, sharedPreferencesHelper, profileRepository, liveStreamService, evtalixApiService, analyticTracker)
    }

    @Singleton
    @Provides
        fun provideAirspaceRepository(
                @ApplicationContext context: Context,
                coroutineScope: CoroutineScope,
                evtalixApiService: EvtalixApiService,
                locationService: LocationService,
                evtalixAuthenticatedService: EvtalixAuthenticatedService,
                evtalixAccountRepository: EvtalixAccountRepository,
                networkConnection: NetworkConnection,
            advisoryCacheRepository: AdvisoryCacheRepository,
        ): EvtalixAirspaceRepository {
            // The LAANC and mission repositories both take this instance, so any airspace state it
            // keeps is shared with them. It receives two distinct API clients, EvtalixApiService
            // and EvtalixAuthenticatedService, which differ in base URL and timeouts. It also
            // receives the shared coroutine scope.
            return EvtalixAirspaceRepositoryImp(
                context,
                coroutineScope,
                evtalixApiService,
                locationService,
                evtalixAuthenticatedService,
                evtalixAccountRepository,
                networkConnection,
                advisoryCacheRepository
            )
    }

    @Singleton
    @Provides
        fun providesAdvisoryCacheRepository(
                appDatabase: AppDatabase,
                offlineMapManager: OfflineMapManager,
                evtalixAccountRepository: EvtalixAccountRepository
        ): AdvisoryCacheRepository {
            // The airspace repository and MapStateMachine share this cache instance. Building it
            // also builds OfflineMapManager and, through it, EvtalixMapRepository and
            // MapSettingDataStore.
            return AdvisoryCacheRepositoryImp(appDatabase, offlineMapManager, evtalixAccountRepository)
    }

    @Singleton
    @Provides
        fun provideWeatherRepository(
                evtalixApiService: EvtalixApiService,
                evtalixAccountRepository: EvtalixAccountRepository,
                networkConnection: NetworkConnection
    ): EvtalixWeatherRepository {
        // Receives the same NetworkConnection singleton as the other repositories, so it reads the
        // same connectivity object they do.
        return EvtalixWeatherRepositoryImp(evtalixApiService, evtalixAccountRepository, networkConnection)
    }

    @Singleton
    @Provides
        fun providesLaancRepository(
                @ApplicationContext context: Context,
                coroutineScope: CoroutineScope,
                evtalixApiService: EvtalixApiService,
                evtalixAirspaceRepository: EvtalixAirspaceRepository,
                evtalixAccountRepository: EvtalixAccountRepository,
                evtalixMapRepository: EvtalixMapRepository
        ): EvtalixLaancRepository {
            // Built on top of the airspace repository and EvtalixMapRepository, and given the
            // shared scope. MapStateMachine receives this instance.
            return EvtalixLaancRepositoryImp(
                context,
                coroutineScope,
                evtalixApiService,
                evtalixAirspaceRepository,
                evtalixAccountRepository,
                evtalixMapRepository
            )
    }

    @Singleton
    @Provides
        fun providesCoroutineScope(): CoroutineScope {
            // This is the one application-wide scope, handed to the account, airspace and LAANC
            // repositories and to UserLocationStateMachine. SupervisorJob keeps one failed child
            // coroutine from cancelling the scope or its siblings. No CoroutineExceptionHandler is
            // installed, so an uncaught exception in a launched child still reaches the thread's
            // default handler. Work starts on Dispatchers.Default. Cancelling this scope would
            // stop coroutines in all four consumers.
            return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    @Singleton
    @Provides
        fun providesMissionRepository(
                sharedPrefsHelper: SharedPreferencesHelper,
                evtalixAirspaceRepository: EvtalixAirspaceRepository,
                evtalixAccountRepository: EvtalixAccountRepository,
                networkConnection: NetworkConnection,
                gson: Gson,
                onlineMissionService: OnlineMissionService,
                offlineMissionService: OfflineMissionService,
                appDatabase: AppDatabase,
                offlineMapManager: OfflineMapManager,
                locationService: LocationService,
            tagRepository: TagRepository
        ): EvtalixMissionRepository {
            // sharedPrefsHelper comes first and the remaining arguments keep parameter order. All
            // eleven arguments have distinct types, so swapping two of them here shows up as a
            // type error rather than silent miswiring.
            return EvtalixMissionRepositoryImp(
                sharedPrefsHelper,

                evtalixAirspaceRepository,
                evtalixAccountRepository,
                networkConnection,
                gson,
                onlineMissionService,
                offlineMissionService,
                appDatabase,
                offlineMapManager,
                locationService,
                tagRepository
            )
    }

    @Singleton
    @Provides
        fun providesNetworkConnectionService(
                @ApplicationContext context: Context,
                networkTypeService: NetworkTypeService,
            wifiSignalStrengthService: WifiSignalStrengthService
        ): NetworkConnection {
            // The wifi and network-type services are passed in the reverse of the parameter order.
            // That works because their types differ and the compiler checks each position against
            // NetworkConnectionImp's constructor. Most repositories and managers in this module
            // take this singleton, so they all observe the same connectivity object.
            return NetworkConnectionImp(context, wifiSignalStrengthService, networkTypeService)
    }

    @Singleton
    @Provides
        fun providesFlightSessionRepository(
                @ApplicationContext context: Context,
                evtalixApiService: EvtalixApiService,
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
                networkConnection: NetworkConnection,
                fsEventManagerFactory: FSEventManagerFactory,
                manualFlightRepository: ManualFlightRepository,
                userLocationStateMachine: UserLocationStateMachine
        ): FlightSessionRepository {
        // Depends on ManualFlightRepository, which depends on EquipmentService and both its online
        // and offline variants, so the first injection builds that chain. FSSetupManagerFactory
        // and FlyService then receive this instance.
        return FlightSessionRepositoryImp(
            context,
            evtalixApiService,
            evtalixAccountRepository,
            appDatabase,
            networkConnection,
            fsEventManagerFactory,
            manualFlightRepository,
            userLocationStateMachine,
        )
    }

    @Singleton
    @Provides
        fun providesFSEventFactory(
                evtalixApiService: EvtalixApiService,
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
            gson: Gson,
            networkConnection: NetworkConnection,
        ): FSEventManagerFactory {
            // Gets the shared Gson, which carries FlightSessionEventSerializer for
            // CreateFlightSessionEventDto. The database is moved to the first argument.
            // FlightSessionRepository and OfflineUploadManager share this one factory.
            return FSEventManagerFactory(
                appDatabase,
                evtalixApiService,
                evtalixAccountRepository,
                networkConnection,
                gson
            )
    }

    @Singleton
    @Provides
        fun providesFSMediaManagerFactory(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
                apiService: EvtalixApiService,
                networkConnection: NetworkConnection,
            gson: Gson,
        ): FSMediaManagerFactory {
            // One factory is shared by LogRepository, OfflineUploadManager and
            // FileTransferRepository. It gets the same Gson and NetworkConnection singletons as
            // the event factory.
            return FSMediaManagerFactory(
                context,
                appDatabase,
                apiService,
                networkConnection,
                gson
            )
    }

    @Singleton
    @Provides
        fun providesOfflineUploadManager(
                @ApplicationContext context: Context,
                networkConnection: NetworkConnection,
                evtalixAccountRepository: EvtalixAccountRepository,
                offlineMissionService: OfflineMissionService,
                onlineMissionService: OnlineMissionService,
                appDatabase: AppDatabase,
            gson: Gson,
                fsMediaManagerFactory: FSMediaManagerFactory,
            fsEventManagerFactory: FSEventManagerFactory,
                incidentsRepository: IncidentsRepository,
                documentsRepository: DocumentsRepository,
                maintenanceRepository: MaintenanceRepository
        ): OfflineUploadManager {
            // Gathers both mission services, both flight-session factories and the incidents,
            // maintenance and documents repositories, so creating it builds each of those. Context
            // goes last, and maintenanceRepository is passed before documentsRepository, the
            // reverse of the parameter list.
            return OfflineUploadManager(
                networkConnection,
                offlineMissionService,
                onlineMissionService,
                evtalixAccountRepository,
                appDatabase,
                fsEventManagerFactory,
                fsMediaManagerFactory,
                incidentsRepository,
                maintenanceRepository,
                documentsRepository,
                gson,
                context
            )
    }

    @Singleton
    @Provides
        fun onlineMissionService(
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
                evtalixApiService: EvtalixApiService,
                sharedPrefsHelper: SharedPreferencesHelper,
                offlineMapManager: OfflineMapManager,
                searchRepository: SearchRepository,
            tagRepository: TagRepository
        ): OnlineMissionService {
        // Depends on SearchRepository and TagRepository. The mission repository,
        // FSSetupManagerFactory, OfflineUploadManager and OfflineMissionManager all share this one
        // instance.
        return OnlineMissionService(
            appDatabase,
            evtalixApiService,
            sharedPrefsHelper,
            evtalixAccountRepository,
            offlineMapManager,
            searchRepository,
            tagRepository
        )
    }

    @Singleton
    @Provides
        fun providesOfflineMissionService(
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
            offlineMapManager: OfflineMapManager
        ): OfflineMissionService {
            // Needs only the database, the account repository and OfflineMapManager. The mission
            // repository, FSSetupManagerFactory and OfflineUploadManager share this instance.
            return OfflineMissionService(appDatabase, evtalixAccountRepository, offlineMapManager)
    }

    @Singleton
    @Provides
        fun providesFSSetupManagerFactory(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
                flightSessionRepository: FlightSessionRepository,
                locationService: LocationService,
                evtalixAccountRepository: EvtalixAccountRepository,
                evtalixMissionRepository: EvtalixMissionRepository,
                networkConnection: NetworkConnection,
                apiService: EvtalixApiService,
                gson: Gson,
                onlineMissionService: OnlineMissionService,
            offlineMissionService: OfflineMissionService,
        ): FSSetupManagerFactory {
            // Receives both mission services directly and also the mission repository that holds
            // them. Since all are singletons, it sees the same instances that repository uses.
            // FlyService is its consumer here.
            return FSSetupManagerFactory(
                context,
                flightSessionRepository,
                appDatabase,
                apiService,
                locationService,
                evtalixAccountRepository,
                evtalixMissionRepository,
                networkConnection,
                onlineMissionService,
                offlineMissionService,
                gson
            )
    }

    @Singleton
        @Provides
        fun providesScopedStorageService(
                @ApplicationContext context: Context
        ): ScopedStorageService {
                // BaseLogDiscoveryServiceImp and DocumentsRepository share this instance.
                return ScopedStorageService(context)
        }

        @Singleton
        @Provides
        fun providesInternalStorageService(): InternalStorageService {
                // Takes no arguments. DocumentService and ProfileEncryptedFileRepository share
                // this one instance.
                return InternalStorageService()
        }

        @Singleton
        @Provides
        fun providesGson(): Gson {
            // This is the single Gson for every injector of Gson; the Retrofit clients built with
            // GsonConverterFactory.create() do not use it. registerTypeAdapter matches only the
            // exact class given, so covering subclasses of these two types would need
            // registerTypeHierarchyAdapter.
            return GsonBuilder()
                .registerTypeAdapter(
                    CreateFlightSessionEventDto::class.java,
                    FlightSessionEventSerializer()
                )
                .registerTypeAdapter(
                    SearchWrapper::class.java,
                    SearchWrapperTypeAdapter(),
                )
                .create()
        }

        @Singleton
        @Provides
        fun providesOfflineMapManager(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
            evtalixMapRepository: EvtalixMapRepository
        ): OfflineMapManager {
                // Depends on EvtalixMapRepository. The advisory cache, the mission repository and
                // both mission services receive this same manager.
                return OfflineMapManager(context, appDatabase, evtalixMapRepository)
        }

        @Singleton
        @Provides
        fun providesMapService(
            @ApplicationContext context: Context,
            mapStateMachine: MapStateMachine,
            evtalixAccountRepository: EvtalixAccountRepository
            ): MapService {
            // MapStateMachine pulls in the mission, LAANC and advisory repositories, so the first
            // injection of MapService builds most of the map stack.
            return MapServiceImp(context, mapStateMachine, evtalixAccountRepository)
        }

    @Singleton
    @Provides
    fun providesMapStateMachine(
        networkConnection: NetworkConnection,
        advisoryCacheRepository: AdvisoryCacheRepository,
        locationService: LocationService,
        missionRepository: EvtalixMissionRepository,
        evtalixLaancRepository: EvtalixLaancRepository,
        droneConnectionMonitor: DroneConnectionMonitor,
        @ApplicationContext context: Context
    ): MapStateMachine {
        // Arguments follow parameter order. The location service and DroneConnectionMonitor are
        // the same singletons the rest of the app uses.
        return MapStateMachine(
            networkConnection,
            advisoryCacheRepository,
            locationService,
            missionRepository,
            evtalixLaancRepository,
            droneConnectionMonitor,
            context
        )
            }

    @Singleton
    @Provides
    fun providesDroneConnectionMonitor(): DroneConnectionMonitor {
        // One monitor is shared by MapStateMachine, ManualFlightRepository, LiveStreamService,
        // FileTransferRepository and the Smartcam repository, so each of them reads drone
        // connection state from the same object.
        return DroneConnectionMonitor()
    }

    @Singleton
    @Provides
        fun providesNativeLoginRepository(
                cognitoApiService: CognitoApiService,
                evtalixApiService: EvtalixApiService,
            gson: Gson,
                evtalixTokenService: EvtalixTokenService
        ): NativeLoginRepository {
            // Uses the Dagger-provided CognitoApiService singleton, unlike the token service,
            // which builds its own. Gson moves to the last argument.
            return NativeLoginRepositoryImp(
                cognitoApiService,
                evtalixApiService,
                evtalixTokenService,
                gson
            )
    }

    @Singleton
    @Provides
        fun providesOfflineMissionManager(
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
                networkConnection: NetworkConnection,
            onlineMissionService: OnlineMissionService
        ): OfflineMissionManager {
            // The database moves to the last argument. The online mission service is the same
            // instance the mission repository and upload manager hold.
            return OfflineMissionManager(
                networkConnection,
                evtalixAccountRepository,
                onlineMissionService,
                appDatabase,
            )
    }

    @Singleton
    @Provides
        fun providesSavedEntityDao(appDatabase: AppDatabase): SavedAudioDao {
            // Exposes the database's SavedAudioDao as its own binding, so consumers can inject the
            // DAO without taking the whole AppDatabase.
            return appDatabase.savedAudioDao()
    }

    @Singleton
    @Provides
        fun providedWhitelistManager(): WhitelistManager {
            return WhitelistManagerImp()
    }

    @Singleton
    @Provides
        fun providesFlyService(
                @ApplicationContext context: Context,
                evtalixAccountRepository: EvtalixAccountRepository,
                flightSessionRepository: FlightSessionRepository,
                fsSetupManagerFactory: FSSetupManagerFactory,
                logRepository: LogRepository
        ): FlyService {
            // The setup factory is passed second, ahead of the account and flight-session
            // repositories. LogRepository goes last.
            return FlyServiceImp(
                context,
                fsSetupManagerFactory,
                evtalixAccountRepository,
                flightSessionRepository,
                logRepository
            )
    }

    @Singleton
    @Provides
        fun providesHomeTabNavigationService(): HomeTabNavigationService {
            return HomeTabNavigationServiceImp()
        }

        @Singleton
        @Provides
        fun providesOfflineEquipmentService(
                appDatabase: AppDatabase,
            evtalixAccountRepository: EvtalixAccountRepository
        ): OfflineEquipmentService {
            // Reads only through the database and the account repository. EquipmentServiceImp
            // receives it, and it can also be injected on its own.
            return OfflineEquipmentService(appDatabase, evtalixAccountRepository)
        }

        @Singleton
        @Provides
        fun providesOnlineEquipmentService(
                evtalixApiService: EvtalixApiService,
            evtalixAccountRepository: EvtalixAccountRepository
        ): OnlineEquipmentService {
            // This is the API-backed counterpart of the offline equipment service and shares the
            // same account repository.
            return OnlineEquipmentService(evtalixApiService, evtalixAccountRepository)
        }

        @Singleton
        @Provides
        fun providesEquipmentService(
                offlineEquipmentService: OfflineEquipmentService,
                onlineEquipmentService: OnlineEquipmentService,
                appDatabase: AppDatabase,
                apiService: EvtalixApiService,
                evtalixAccountRepository: EvtalixAccountRepository,
            networkConnection: NetworkConnection,
        ): EquipmentService {
            // The online variant comes first and the offline variant second, the opposite of the
            // parameter list. NetworkConnection, the database and the API client come after them.
            // ManualFlightRepository is the consumer here.
            return EquipmentServiceImp(
                onlineEquipmentService,
                offlineEquipmentService,
                networkConnection,
                evtalixAccountRepository,
                appDatabase,
                apiService
            )
        }

    @Provides
    @Singleton
        fun providesManualFlightRepository(
                @ApplicationContext context: Context,
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
            droneConnectionMonitor: DroneConnectionMonitor,
            equipmentService: EquipmentService,
            gson: Gson,
        ): ManualFlightRepository {
        // Arguments follow parameter order. FlightSessionRepository receives this instance, so
        // manual flight state is shared with flight sessions.
        return ManualFlightRepositoryImpl(
            context,
            evtalixAccountRepository,
            appDatabase,
            droneConnectionMonitor,
            equipmentService,
            gson
        )
    }

    @Provides
    @Singleton
        fun providesNetworkTypeService(): NetworkTypeService {
            // Takes no arguments. NetworkConnectionImp is its consumer.
            return NetworkTypeServiceImp()
    }

    @Provides
    @Singleton
        fun providesWifiSignalService(): WifiSignalStrengthService {
            // Takes no arguments. NetworkConnectionImp is its consumer.
            return WifiSignalStrengthServiceImp()
    }

        @Provides
        fun providesBaseLogDiscoveryService(
                @ApplicationContext context: Context,
                evtalixAccountRepository: EvtalixAccountRepository,
                evtalixApiService: EvtalixApiService,
                scopedStorageService: ScopedStorageService,
                appDatabase: AppDatabase,
        ): BaseLogDiscoveryService {
            return BaseLogDiscoveryServiceImp(
                context,
                evtalixApiService,
                scopedStorageService,
                evtalixAccountRepository,
                appDatabase
            )
        }

        @Provides
        @Singleton
        fun providesLogDiscoveryService(
                baseLogDiscoveryService: BaseLogDiscoveryService,
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
                settingsDataStore: SettingsDataStore,
            backgroundDirectoryRepository: BackgroundDirectoryRepository
        ): LogDiscoveryService {
            // Besides its own base discovery instance, it takes SettingsDataStore and
            // BackgroundDirectoryRepository. Building it therefore also builds those stores.
            return LogDiscoveryServiceImp(
                baseLogDiscoveryService,
                settingsDataStore,
                evtalixAccountRepository,
                appDatabase,
                backgroundDirectoryRepository
            )
        }

        @Provides
        @Singleton
        fun providesDroneDeployDataStore(
                @ApplicationContext context: Context
        ): DroneDeployDataStore {
                // Backed only by the application context. The second log discovery service is its
                // consumer.
                return DroneDeployDataStoreImp(context)
        }

        @Provides
        @Singleton
        fun providesDroneDeployLogDiscovery(
                baseLogDiscoveryService: BaseLogDiscoveryService,
            droneDeployDataStore: DroneDeployDataStore,
        ): DroneDeployLogDiscovery {
            // Receives a different BaseLogDiscoveryService object from the one
            // LogDiscoveryServiceImp holds, because that binding is unscoped.
            return DroneDeployLogDiscoveryImp(
                baseLogDiscoveryService,
                droneDeployDataStore,
            )
        }

    @Provides
    @Singleton
    fun providesEvtalixAuthenticator(
        evtalixTokenService: EvtalixTokenService
    ): EvtalixTokenAuthenticator {
        // EvtalixApiService, LegacyApiService and EvtalixAuthenticatedService share this one
        // authenticator, so 401 handling for all three clients goes through a single object and a
        // single token service.
        return EvtalixTokenAuthenticator(evtalixTokenService)
    }

    @Provides
    @Singleton
    fun providesEvtalixInterceptor(): EvtalixInterceptor {
        // The same interceptor instance is added to the three authenticated clients and runs on
        // every request they send.
        return EvtalixInterceptor()
    }

    @Provides
    @Singleton
    fun providesLanguageInterceptor(): LanguageInterceptor {
        return LanguageInterceptor()
    }

    /**
     * Nothing this provider needs, directly or through its own dependencies, can require
     * `EvtalixApiService`. That service depends on `EvtalixTokenAuthenticator`, which depends on this
     * token service, and Dagger rejects dependency cycles at compile time.
     */
    @Provides
    @Singleton
        fun providesTokenService(
                @ApplicationContext context: Context,
                evtalixCognitoService: EvtalixCognitoService,
                sharedPrefsHelper: SharedPreferencesHelper,
                biometricEventBus: BiometricEventBus,
                credentialService: CredentialService,
                userCognitoUserRepository: CognitoUserRepository,
            gson: Gson,
            analyticTracker: AnalyticTracker
        ): EvtalixTokenService {
            // Calling the provider method directly bypasses Dagger. This builds a
            // CognitoApiService separate from the singleton injected into NativeLoginRepository.
            // This provider is itself @Singleton and runs once per component, so the app holds two
            // such clients.
            val cognitoApiService = providesCognitoApiService()
            // Through CognitoUserRepository and CredentialService, this provider also pulls in
            // AppDatabase, both profile encryptor repositories and InternalStorageService. None of
            // these take EvtalixApiService. The event bus and credential service are passed ahead
            // of the Cognito client.
            return EvtalixTokenServiceImp(
                context,
                evtalixCognitoService,
                biometricEventBus,
                credentialService,
                cognitoApiService,
                userCognitoUserRepository,
                sharedPrefsHelper,
                gson,
                analyticTracker
            )
    }

    @Provides
    @Singleton
    fun providesBiometricEventBus(): BiometricEventBus {
        // As a singleton, the token service and every other injector of BiometricEventBus hold the
        // same instance.
        return BiometricEventBus()
    }

        @Provides
        @Singleton
        fun providesExternalDisplayService(): ExternalDisplayService {
                return ExternalDisplayServiceImp()
        }

        @Provides
        @Singleton
        fun providesLogDao(
                db: AppDatabase
        ): LogDAO {
            // The DAO comes from the singleton database. LogRepository takes the same database's
            // DAO directly rather than through this binding.
            return db.logDao()
        }

        @Provides
        @Singleton
        fun providesSettingsDataStore(
                @ApplicationContext context: Context,
            evtalixAccountRepository: EvtalixAccountRepository
        ): SettingsDataStore {
            // Depends on the account repository. LogDiscoveryService, the Smartcam repository and
            // SwitchAppRepository share this store.
            return SettingsDataStoreImp(context, evtalixAccountRepository)
        }


        @Provides
        @Singleton
        fun providesLaancLogRepository(
                @ApplicationContext context: Context,
                evtalixApiService: EvtalixApiService,
                appDatabase: AppDatabase,
                evtalixAccountRepository: EvtalixAccountRepository,
            networkConnection: NetworkConnection
        ): LaancLogRepository {
            // The database comes before the API client here, the reverse of the parameter list.
            return LaancLogRepositoryImpl(
                context,
                appDatabase,
                evtalixApiService,
                evtalixAccountRepository,
                networkConnection
            )
        }

        /**
         * The mediator is built inline rather than provided, so only this repository holds it and
         * it lives as long as the repository. The literal 15 is the first constructor argument.
         * The maintenance repository passes the same value in the same position.
         */
        @Provides
        @Singleton
        fun providesIncidentsRepository(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
                evtalixAccountRepository: EvtalixAccountRepository,
                apiService: EvtalixApiService,
                networkConnection: NetworkConnection,
            tagRepository: TagRepository
        ): IncidentsRepository {
            // The arguments after the named `remoteMediator` are positional. Kotlin accepts this
            // only while `remoteMediator` stays the constructor's second parameter, so reordering
            // that constructor breaks this call.
            return IncidentsRepositoryImpl(
                15,
                remoteMediator = IncidentsRemoteMediator(
                    appDatabase, apiService, networkConnection, evtalixAccountRepository
                ),
                context,
                appDatabase,
                evtalixAccountRepository,
                apiService,
                networkConnection,
                tagRepository
            )
        }

        @Provides
        @Singleton
        fun providesDoucmentService(
                @ApplicationContext context: Context,
                networkConnection: NetworkConnection,
            evtalixAccountRepository: EvtalixAccountRepository,
                legacyApiService: LegacyApiService,
                internalStorageService: InternalStorageService
        ): DocumentService {
            // The account repository is passed before NetworkConnection, and the LegacyApiService
            // client goes last.
            return DocumentServiceImp(
                context,
                evtalixAccountRepository,
                networkConnection,
                internalStorageService,
                legacyApiService
            )
        }

        @Provides
        @Singleton
        fun providesDocumentsRepository(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
                evtalixAccountRepository: EvtalixAccountRepository,
                legacyApiService: LegacyApiService,
                networkConnection: NetworkConnection,
                documentService: DocumentService,
                scopedStorageService: ScopedStorageService
        ): DocumentsRepository {
            // Holds DocumentService as well as LegacyApiService, and both reach the same legacy
            // client singleton. OfflineUploadManager and the document paging factory receive this
            // repository.
            return DocumentsRepositoryImpl(
                context,
                appDatabase,
                networkConnection,
                legacyApiService,
                evtalixAccountRepository,
                documentService,
                scopedStorageService
            )
        }

        @Provides
        @Singleton
        fun providesDocumentPagerFactory(
                documentsRepository: DocumentsRepository
        ): DocumentPagingFactory {
            // Wraps the documents repository singleton, so paging reads go through the same
            // instance the upload manager uses.
            return DocumentPagingFactoryImp(documentsRepository)
        }

    @Provides
    @Singleton
    fun providesCrewSearchRepository(
        evtalixApiService: EvtalixApiService,
        evtalixAccountRepository: EvtalixAccountRepository
    ): CrewSearchRepository {
        // Needs only the API client and the account repository.
        return CrewSearchRepositoryImp(evtalixApiService, evtalixAccountRepository)
    }
        @Provides
        @Singleton
    fun providesTagRepository(
            evtalixApiService: EvtalixApiService,
            networkConnection: NetworkConnection,
            appDatabase: AppDatabase
        ): TagRepository {
        // Receives only the tag group DAO, not the whole database. The mission repository,
        // OnlineMissionService and the incidents and maintenance repositories share this instance.
        return TagRepositoryImp(
            evtalixApiService,
            networkConnection,
            appDatabase.tagGroupDao()
        )

        }

        /**
         * Opts in to Paging's ExperimentalPagingApi for the mediator built in this provider. As
         * with incidents, the mediator exists only inside this repository.
         */
        @OptIn(ExperimentalPagingApi::class)
        @Provides
        @Singleton
        fun providesMaintenanceRepository(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
            evtalixAccountRepository: EvtalixAccountRepository,
                apiService: EvtalixApiService,
                networkConnection: NetworkConnection,
                tagRepository: TagRepository
        ): MaintenanceRepository {
            // Same argument rule as the incidents repository: the named `remoteMediator` must remain
            // the second constructor parameter for the positional arguments after it to compile.
            return MaintenanceRepositoryImpl(
                15,
                remoteMediator = MaintenanceRemoteMediator(
                    appDatabase, apiService, networkConnection, evtalixAccountRepository
                ),
                context,
                appDatabase,
                evtalixAccountRepository,
                apiService,
                networkConnection,
                tagRepository
            )
        }

        @Provides
        @Singleton
        fun providesComponentRepository(
                evtalixApiService: EvtalixApiService,
                evtalixAccountRepository: EvtalixAccountRepository,
                appDatabase: AppDatabase,
                gson: Gson
        ): ComponentsRepository {
            // The database moves to the first argument. The shared Gson is passed last.
            return ComponentsRepositoryImp(
                appDatabase,
                evtalixApiService,
                evtalixAccountRepository,
                gson
            )
        }

    @Provides
    @Singleton
    fun providesUserLocationStateMachine(
        locationService: LocationService,
        coroutineScope: CoroutineScope,
    ): UserLocationStateMachine {
        // Named arguments keep this call correct whatever the constructor's parameter order. It
        // runs in the shared application scope. FlightSessionRepository receives this instance.
        return UserLocationStateMachine(
            coroutineScope = coroutineScope,
            locationService = locationService,
        )
    }

    @Provides
    @Singleton
    fun providesSyncedFlightRepository(
        @ApplicationContext context: Context,
        evtalixApiService: EvtalixApiService,
        networkConnection: NetworkConnection,
        appDatabase: AppDatabase,
    ): SyncedFlightRepository {
        // The database comes before the API client, the reverse of the parameter list.
        return SyncedFlightRepositoryImp(
            context,
            appDatabase,
            evtalixApiService,
            networkConnection
        )
    }

    @Provides
    @Singleton
    fun providesCredentialService(
        @ApplicationContext context: Context,
        gson: Gson,
        appDatabase: AppDatabase
    ): CredentialService {
        // Receives only the biometric DAO from the database. The token service consumes this
        // instance.
        return CredentialServiceImp(
            context = context,
            biometricDao = appDatabase.biometricDao(),
            gson = gson,
        )
    }

    @Provides
    @Singleton
    fun providesNotificationService(): NotificationService {
        // Takes no arguments. AutoNotificationHandlerImp receives it.
        return NotificationServiceImp()
    }

    @Provides
    @Singleton
    fun providesLaancNoticeRepository(
        evtalixApiService: EvtalixApiService
    ): LaancNoticeRepository {
        // Needs only the API client.
        return LaancNoticeRepositoryImp(
            evtalixApiService = evtalixApiService
        )
    }

    @Provides
    @Singleton
    fun providesAutoNotificationHandler(
        notificationService: NotificationService,
        laancNoticeRepository: LaancNoticeRepository,
        upgradeService: UpgradeService,
        dynamicFeatureLoader: DynamicFeatureLoader,
        sharedPreferencesHelper: SharedPreferencesHelper,
    ): AutoNotificationHandler {
        // upgradeService is passed ahead of laancNoticeRepository, the reverse of the parameter
        // list.
        return AutoNotificationHandlerImp(
            notificationService,
            upgradeService,
            laancNoticeRepository,
            dynamicFeatureLoader,
            sharedPreferencesHelper,
        )
    }

    @Provides
    @Singleton
    fun provideAppLifecycleService(): AppLifecycleService {
        return AppLifecycleServiceImp()
    }

    @Provides
    @Singleton
    fun providesEvtalixMapRepository(
        evtalixApiService: EvtalixApiService,
        evtalixAccountRepository: EvtalixAccountRepository,
        mapSettingDataStore: MapSettingDataStore,
        networkConnection: NetworkConnection,
    ): EvtalixMapRepository {
        // The LAANC repository and OfflineMapManager share this instance.
        return EvtalixMapRepositoryImpl(
            evtalixApiService,
            evtalixAccountRepository,
            mapSettingDataStore,
            networkConnection
        )
    }

    @Provides
    @Singleton
    fun providesMapSettingStore(
        sharedPrefsHelper: SharedPreferencesHelper
    ): MapSettingDataStore {
        // Wraps the shared SharedPreferencesHelper. EvtalixMapRepository is its consumer.
        return MapSettingDataStoreImpl(
            sharedPreferencesHelper = sharedPrefsHelper
        )
    }
    @Provides
    @Singleton
    fun providesUUIDHelper( ): UUIDHelper {
        // Takes no arguments. The Smartcam KML repository receives it.
        return UUIDHelperImp()
    }
    @Provides
    @Singleton
    fun providesLiveStreamingStore(
            @ApplicationContext context: Context,
        gson: Gson,
    ): LivestreamDataStore {
        // Uses the shared Gson. LiveStreamServiceImp is its consumer.
        return LivestreamDataStoreImp(
            context,
            gson,
        )
    }
    @Provides
    @Singleton
    fun providesLivestreamService(
            @ApplicationContext
        context: Context,
        evtalixAccountRepository: EvtalixAccountRepository,
        evtalixApiService: EvtalixApiService,
        droneConnectionMonitor: DroneConnectionMonitor,
        livestreamDataStore: LivestreamDataStore,
    ): LiveStreamService {
        // Named arguments guard against constructor reordering. LogoutUseCase also receives this
        // instance.
        return LiveStreamServiceImp(
            context = context,
            evtalixApiService = evtalixApiService,
            evtalixAccountRepository = evtalixAccountRepository,
            livestreamDataStore = livestreamDataStore,
            droneConnectionMonitor = droneConnectionMonitor,
        )
    }

    @Provides
    @Singleton
    fun providesFileTransferRepository(
        evtalixAccountRepository: EvtalixAccountRepository,
        appDatabase: AppDatabase,
        droneConnectionMonitor: DroneConnectionMonitor,
        fsMediaManagerFactory: FSMediaManagerFactory,
    ): FileTransferRepository {
        // Shares the media manager factory and DroneConnectionMonitor singletons with the log
        // repository and the map and live stream services.
        return FileTransferRepositoryImp(
            evtalixAccountRepository = evtalixAccountRepository,
            appDatabase = appDatabase,
            droneConnectionMonitor = droneConnectionMonitor,
            fsMediaManagerFactory = fsMediaManagerFactory,
        )
    }

    @Provides
    @Singleton
    fun providesSmartcamRepository(
        @ApplicationContext context: Context,
        settingsDataStore: SettingsDataStore,
        droneConnectionMonitor: DroneConnectionMonitor,
        smartcamSettingStore: SmartcamSettingStore,
        evtalixAccountRepository: EvtalixAccountRepository,
        smartcamImportRepository: SmartcamImportRepository,
        smartcamKmlRepository: SmartcamKmlRepository,
        locationService: LocationService
    ): SmartcamRepository {
        // Combines the settings store, the Smartcam setting store, the import and KML repositories
        // and the location service. Creating it builds all of them.
        return SmartcamRepositoryImp(
            context = context,
            settingsDataStore = settingsDataStore,
            smartcamSettingStore = smartcamSettingStore,
            droneConnectionMonitor = droneConnectionMonitor,
            evtalixAccountRepository = evtalixAccountRepository,
            smartcamImportRepository =smartcamImportRepository,
            smartcamKmlRepository =smartcamKmlRepository,
            locationService = locationService
        )
    }

    @Provides
    @Singleton
    fun providesSmartcamKKmlRepository(
        authenticatedService: EvtalixAuthenticatedService,
        evtalixAccountRepository: EvtalixAccountRepository,
        uuidHelper: UUIDHelper,
        gson: Gson
    ): SmartcamKmlRepository {
        // The authenticated client is passed under the name airspaceService.
        return SmartcamKmlRepositoryImp(
            airspaceService = authenticatedService,
            evtalixAccountRepository = evtalixAccountRepository,
            gson = gson,
            uuidHelper = uuidHelper
        )
    }

    @Provides
    @Singleton
    fun providesSmartcamDataStore(
            @ApplicationContext
        context: Context
    ): SmartcamSettingStore {
        // The Smartcam repository and the import repository share this store.
        return SmartcamSettingStoreImp(
            context = context,
        )
    }

    @Provides
    @Singleton
    fun providesSmartcamImportRepository(
            @ApplicationContext
        context: Context,
        appDatabase: AppDatabase,
        smartcamSettingStore: SmartcamSettingStore,
        ): SmartcamImportRepository {
        // Reads the database and the same setting store that the Smartcam repository holds.
        return SmartcamImportRepositoryImp(
            context = context,
            appDatabase = appDatabase,
            smartcamSettingStore = smartcamSettingStore,
        )
    }

    @Provides
    @Singleton
    fun providesEvtalixButtonService(): EvtalixButtonService {
        // Takes no arguments.
        return EvtalixButtonServiceImpl()
    }

    @Provides
    @Singleton
    fun providesLinkRcProvider(): LinkRcProvider {
        // Takes no arguments.
        return LinkRcProviderImpl()
    }

    @Provides
    @Singleton
    fun providesS3HelperService(
        s3ApiService: S3ApiService
    ): S3HelperService {
        // This is the only consumer of the S3 client.
        return S3HelperServiceImp(
            s3ApiService = s3ApiService,
        )
    }

    @Provides
    @Singleton
    fun providesSwitchAppRepository(
            @ApplicationContext
            context: Context,
            settingsDataStore: SettingsDataStore
    ): SwitchAppRepository {
            // Hilt binds @ApplicationContext to the Application object, which is what lets this
            // cast succeed. Passing any other Context here would throw ClassCastException.
            return SwitchAppRepositoryImp(
                application = context as Application,
                settingsDataStore = settingsDataStore,
            )
    }

    @Provides
    @Singleton
        fun providesBackgroundUploadRepository(
                @ApplicationContext context: Context,
                appDatabase: AppDatabase,
                sharedPreferencesHelper: SharedPreferencesHelper,
        ): BackgroundDirectoryRepository {
        // Receives only the background directory DAO and the shared preferences helper.
        // LogDiscoveryService is its consumer.
        return BackgroundDirectoryRepositoryImp(
            context,
            appDatabase.backgroundDirectoryDao(),
            sharedPreferencesHelper,
        )
    }

    @Provides
    @Singleton
    fun providesProfileEncryptorRepository(
    ): ProfileEncryptorRepository {
        // Takes no arguments. CognitoUserRepository receives it.
        return ProfileEncryptorRepositoryImp()
    }

    @Provides
    @Singleton
    fun providesProfileEncryptedFileRepository(
            @ApplicationContext
        context: Context,
        gson: Gson,
        internalStorageService: InternalStorageService,
    ): ProfileEncryptedFileRepository {
        // Uses the shared Gson and InternalStorageService. CognitoUserRepository receives it.
        return ProfileEncryptedFileRepositoryImpl(
            context,
            gson,
            internalStorageService,
        )
    }


    /**
     * EvtalixAccountRepositoryImp is the consumer of this repository here.
     */
    @Provides
    @Singleton
    fun providesNewAccountRepository(
        appDatabase: AppDatabase,
    ): AccountRepository {
        // The database object itself is passed as the `appDatabase`.
        return AccountRepositoryImpl(
            appDatabase = appDatabase,
        )
    }

    @Provides
    @Singleton
    fun providesCognitoUserRepository(
        gson: Gson,
        appDatabase: AppDatabase,
        encryptorRepository: ProfileEncryptorRepository,
        fileEncryptorRepository: ProfileEncryptedFileRepository,
    ): CognitoUserRepository {
        // The file repository is passed under the name fileRepository. The token service receives
        // this instance.
        return CognitoUserRepositoryImp(
            gson = gson,
            appDatabase = appDatabase,
            encryptorRepository = encryptorRepository,
            fileRepository = fileEncryptorRepository,
        )
    }

    /**
     * The account repository and LogoutUseCase share this instance.
     */
    @Provides
    @Singleton
    fun providesProfileRepository(
        appDatabase: AppDatabase,
    ): ProfileRepository {
        // Like `AccountRepository`, this receives the database object itself as its `appDatabase`.
        return ProfileRepositoryImp(
            appDatabase = appDatabase,
        )
    }

    @Provides
    @Singleton
    fun providesThemeDataStore(
        @ApplicationContext context: Context
    ): ThemeDataStore {
        // Backed only by the application context.
        return ThemeDataStoreImp(
            context = context
        )
    }

    @Provides
    @Singleton
    fun providesConnectionsRepository(
            appDatabase: AppDatabase,
            evtalixAccountRepository: EvtalixAccountRepository,
            apiService: EvtalixApiService,
            networkConnection: NetworkConnection
        ): ConnectionsRepository {
            // The mediator takes the database, API client, network and account repository in the
            // same order as the incidents and maintenance mediators.
            val mediator = ConnectionsRemoteMediator(appDatabase, apiService, networkConnection, evtalixAccountRepository)
            // Here the literal 15 is the second argument, whereas the incidents and maintenance
            // repositories take it first.
            return ConnectionsRepositoryImp(appDatabase, 15, mediator)
        }

    @Provides
    @Singleton
    fun providesFirebaseAnalyticTracker(
        @ApplicationContext context: Context
    ): AnalyticTracker {
        // FirebaseAnalytics.getInstance returns the process-wide analytics object.
        // SharedPreferencesHelper, the account repository, LogoutUseCase and the token service all
        // use this one tracker.
        return FirebaseAnalyticTracker(FirebaseAnalytics.getInstance(context))
    }

    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context): Context {
        // Binds unqualified Context, so any constructor asking for a plain Context receives the
        // application context.
        return context
    }
}
