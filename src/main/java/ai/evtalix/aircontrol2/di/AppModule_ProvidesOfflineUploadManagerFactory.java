/*
 * Assembles an OfflineUploadManager from twelve dependencies by resolving each from its provider
 * and passing them to AppModule.providesOfflineUploadManager. The twelve are the Context, the
 * network connection, the account repository, the offline and online mission services, the
 * database and Gson. The rest are the flight-session media and event manager factories and the
 * incident, document and maintenance repositories. The factory stores only the module and the
 * providers; nothing is built until get(), and nothing built is kept. Because the constructor is
 * private, Dagger wires it through create(), while the static providesOfflineUploadManager takes
 * ready instances.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_event.FSEventManagerFactory;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory;
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository;
import ai.evtalix.aircontrol2.managers.OfflineUploadManager;
import ai.evtalix.aircontrol2.services.api.missions.OfflineMissionService;
import ai.evtalix.aircontrol2.services.api.missions.OnlineMissionService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesOfflineUploadManagerFactory implements Factory<OfflineUploadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  // Both mission services are injected side by side, the offline one before the online one,
  // matching the module method's parameter order.
  private final Provider<OfflineMissionService> offlineMissionServiceProvider;

  private final Provider<OnlineMissionService> onlineMissionServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider;

  private final Provider<FSEventManagerFactory> fsEventManagerFactoryProvider;

  private final Provider<IncidentsRepository> incidentsRepositoryProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  // Every one of the twelve providers has a distinct type. Reordering arguments in create() or
  // get() without matching this constructor therefore fails to compile rather than silently
  // miswiring a dependency.
  private AppModule_ProvidesOfflineUploadManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Gson> gsonProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider,
      Provider<FSEventManagerFactory> fsEventManagerFactoryProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.offlineMissionServiceProvider = offlineMissionServiceProvider;
    this.onlineMissionServiceProvider = onlineMissionServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.gsonProvider = gsonProvider;
    this.fsMediaManagerFactoryProvider = fsMediaManagerFactoryProvider;
    this.fsEventManagerFactoryProvider = fsEventManagerFactoryProvider;
    this.incidentsRepositoryProvider = incidentsRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
  }

  @Override
  public OfflineUploadManager get() {
    // Twelve provider lookups run left to right on each call, Context first and maintenance
    // repository last. An exception from any lookup aborts the rest, and no manager is created.
    // The module method runs afresh every time, so one shared uploader has to come from scoping
    // outside this class.
    return providesOfflineUploadManager(module, contextProvider.get(), networkConnectionProvider.get(), evtalixAccountRepositoryProvider.get(), offlineMissionServiceProvider.get(), onlineMissionServiceProvider.get(), appDatabaseProvider.get(), gsonProvider.get(), fsMediaManagerFactoryProvider.get(), fsEventManagerFactoryProvider.get(), incidentsRepositoryProvider.get(), documentsRepositoryProvider.get(), maintenanceRepositoryProvider.get());
  }

  // Only stores the thirteen references (module plus twelve providers) and performs no lookups, so
  // it can be called while the rest of the graph is still being wired.
  public static AppModule_ProvidesOfflineUploadManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<OfflineMissionService> offlineMissionServiceProvider,
      Provider<OnlineMissionService> onlineMissionServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Gson> gsonProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider,
      Provider<FSEventManagerFactory> fsEventManagerFactoryProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    return new AppModule_ProvidesOfflineUploadManagerFactory(module, contextProvider, networkConnectionProvider, evtalixAccountRepositoryProvider, offlineMissionServiceProvider, onlineMissionServiceProvider, appDatabaseProvider, gsonProvider, fsMediaManagerFactoryProvider, fsEventManagerFactoryProvider, incidentsRepositoryProvider, documentsRepositoryProvider, maintenanceRepositoryProvider);
  }

  // Accepts already-built dependencies in the same order as the providers, letting callers bypass
  // providers entirely.
  public static OfflineUploadManager providesOfflineUploadManager(AppModule instance,
      Context context,
      NetworkConnection networkConnection,
      EvtalixAccountRepository evtalixAccountRepository,
      OfflineMissionService offlineMissionService,
      OnlineMissionService onlineMissionService,
      AppDatabase appDatabase,
      Gson gson,
      FSMediaManagerFactory fsMediaManagerFactory,
      FSEventManagerFactory fsEventManagerFactory,
      IncidentsRepository incidentsRepository,
      DocumentsRepository documentsRepository,
      MaintenanceRepository maintenanceRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineUploadManager(context, networkConnection, evtalixAccountRepository, offlineMissionService, onlineMissionService, appDatabase, gson, fsMediaManagerFactory, fsEventManagerFactory, incidentsRepository, documentsRepository, maintenanceRepository));
  }
}
