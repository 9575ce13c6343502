/*
 * Sets up the SDK's dependency graph as a Koin module, where each shared service is registered
 * once and built by one of the provider functions below. Room gives the local log database and its
 * DAO, and Retrofit gives the HTTP API that the network service uses. Most managers are created
 * with no arguments. The pusher manager is built from the pusher factory that is resolved from the
 * same container. Nothing is built when the module is loaded: each instance is made the first time
 * something asks the container for it.
 */
package ai.evtalix.airmesh_sdk_android.di

import ai.evtalix.aircontrol2.flavor.FlavorConfig
import ai.evtalix.aircontrol2.flavor.hostOf
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener.CursorViewUpdateListener
import ai.evtalix.airmesh_sdk_android.managers.file.directory.AirMeshDirectoryManager
import ai.evtalix.airmesh_sdk_android.managers.file.directory.IAirMeshDirectoryManager
import ai.evtalix.airmesh_sdk_android.managers.file.factory.ILogManagerFactory
import ai.evtalix.airmesh_sdk_android.managers.file.factory.LogManagerFactory
import ai.evtalix.airmesh_sdk_android.managers.file.worker.ILogWorkManagerHandler
import ai.evtalix.airmesh_sdk_android.managers.file.worker.LogWorkManagerHandler
import ai.evtalix.airmesh_sdk_android.managers.livestream.ILivestreamManager
import ai.evtalix.airmesh_sdk_android.managers.livestream.LivestreamManager
import ai.evtalix.airmesh_sdk_android.managers.location.ILocationManager
import ai.evtalix.airmesh_sdk_android.managers.location.LocationManager
import ai.evtalix.airmesh_sdk_android.managers.offline.IOfflineUploadManager
import ai.evtalix.airmesh_sdk_android.managers.offline.OfflineUploadManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.IPusherFactory
import ai.evtalix.airmesh_sdk_android.managers.pusher.IPusherManager
import ai.evtalix.airmesh_sdk_android.managers.pusher.PusherFactory
import ai.evtalix.airmesh_sdk_android.managers.pusher.PusherManager
import ai.evtalix.airmesh_sdk_android.repositories.log_upload.ILogUploadRepository
import ai.evtalix.airmesh_sdk_android.repositories.log_upload.LogUploadRepository
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.NetworkService
import ai.evtalix.airmesh_sdk_android.services.room.AirMeshSDKDatabase
import ai.evtalix.airmesh_sdk_android.services.room.MIGRATION_1_2
import ai.evtalix.airmesh_sdk_android.services.room.MIGRATION_2_3
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.service.AirMeshSessionService
import ai.evtalix.airmesh_sdk_android.services.service.IAirMeshSessionService
import ai.evtalix.airmesh_sdk_android.utils.listener_registry.ListenerRegistry

import android.app.Application
import android.content.Context

import androidx.room.Room

import com.google.gson.Gson

import org.koin.core.module.Module
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each single creates its instance lazily and keeps it for the life of the container. Each get()
 * is resolved by its parameter type only when that instance is first built. Because of this, a
 * definition may depend on one declared further down, as the pusher manager does on
 * IPusherFactory.
 */
fun airMeshAppModule(): Module = module {
    // Resolving this needs an Application bound in the container. Koin's androidContext setup
    // provides one, and without it the database cannot be built.
    single { provideRoomDatabase(get()) }
    single { provideLogEntityDao(get()) }
    single { provideRetrofit() }
    single { provideAirMeshApi(get()) }
    single<IPusherManager> { providePusherManager(get()) }
    single { provideGson() }
    // The two get() calls resolve a Context and the AirMeshApiService singleton, which is built
    // from the single Retrofit instance.
    single<INetworkService> { provideNetworkService(get(), get()) }
    single<IOfflineUploadManager> { provideOfflineUploadManager() }
    single<IAirMeshSessionService> { provideAirMeshSessionService() }
    single<ILogUploadRepository> { provideLogUploadRepository() }
    single<ILocationManager> { provideLocationManager() }
    single<ILogManagerFactory> { provideLogManagerFactory() }
    single<ILogWorkManagerHandler> { provideLogWorkManagerHandler() }
    single<IAirMeshDirectoryManager> { provideAirMeshDirectory() }
    single<IPusherFactory> { providesPusherFactory() }
    single<ILivestreamManager> { providesLivestreamManager() }
    // Koin keys a definition by class, and generic arguments are erased. A second ListenerRegistry
    // binding with another listener type would therefore collide with this one.
    single<ListenerRegistry<CursorViewUpdateListener>> { provideCursorViewRegistry() }
}

fun provideRetrofit(): Retrofit {
    return Retrofit.Builder()
        .baseUrl(FlavorConfig.hostOf("https://api.sdk-backend.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun provideAirMeshApi(retrofit: Retrofit): AirMeshApiService {
    return retrofit.create(AirMeshApiService::class.java)
}

fun provideRoomDatabase(application: Application): AirMeshSDKDatabase {
    // Room chains the given migrations along the path from the stored schema version to the
    // current one. If a needed step is absent, opening the database fails, since no destructive
    // fallback is set.
    return Room.databaseBuilder(
        application,
        AirMeshSDKDatabase::class.java,
        "AirMeshSDKDatabase.db"
    )
        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
        .build()
}

fun providePusherManager(pusherFactory: IPusherFactory): IPusherManager {
    return PusherManager(pusherFactory)
}

/**
 * This instance is separate from the Gson created inside GsonConverterFactory.create(). Settings
 * here do not affect how Retrofit parses responses.
 */
fun provideGson(): Gson {
    return Gson()
}

fun provideNetworkService(context: Context, airMeshApiService: AirMeshApiService) : INetworkService {
    return NetworkService(context, airMeshApiService)
}

/**
 * The DAO comes from the singleton database, so every consumer of it shares that one connection
 * pool.
 */
fun provideLogEntityDao(database: AirMeshSDKDatabase) : LogEntityDao {
    return database.logDao()
}

/**
 * Marked internal, so this provider can be called only from within this Gradle module.
 */
internal fun provideOfflineUploadManager() : IOfflineUploadManager {
    return OfflineUploadManager()
}

fun provideAirMeshSessionService() : IAirMeshSessionService {
    return AirMeshSessionService()
}

fun provideLogUploadRepository() : ILogUploadRepository {
    return LogUploadRepository()
}

fun provideLocationManager() : ILocationManager {
    return LocationManager()
}

internal fun provideLogManagerFactory() : ILogManagerFactory {
    return LogManagerFactory()
}

fun provideLogWorkManagerHandler() : ILogWorkManagerHandler {
    return LogWorkManagerHandler()
}

internal fun provideAirMeshDirectory() : IAirMeshDirectoryManager {
    return AirMeshDirectoryManager()
}

fun providesPusherFactory() : IPusherFactory {
    return PusherFactory()
}

fun providesLivestreamManager() : ILivestreamManager {
    return LivestreamManager()
}

fun provideCursorViewRegistry() : ListenerRegistry<CursorViewUpdateListener> {
    return ListenerRegistry()
}
