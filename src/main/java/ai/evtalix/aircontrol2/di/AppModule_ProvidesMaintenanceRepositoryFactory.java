/*
 * Supplies a MaintenanceRepository from six providers: a Context, the app database, an account
 * repository, an API service, a network connection and a tag repository. It passes them to
 * AppModule.providesMaintenanceRepository. create is the only way to get an instance, get()
 * resolves the six values each time it is called, and the static method null-checks whatever the
 * module returns.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository;
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.content.Context;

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
public final class AppModule_ProvidesMaintenanceRepositoryFactory implements Factory<MaintenanceRepository> {
  private final AppModule module;

  // Provider for the Android Context; its value is fetched first in get(), ahead of the database.
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<EvtalixApiService> apiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  // Keeps the providers unresolved; their get() calls happen only when this factory's own get()
  // runs.
  private AppModule_ProvidesMaintenanceRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public MaintenanceRepository get() {
    // Arguments are resolved left to right, from the context to the tag repository, and a failure
    // in any provider stops before the module method runs. Two calls to get() produce two calls to
    // the module method, because no result is stored here.
    return providesMaintenanceRepository(module, contextProvider.get(), appDatabaseProvider.get(), evtalixAccountRepositoryProvider.get(), apiServiceProvider.get(), networkConnectionProvider.get(), tagRepositoryProvider.get());
  }

  public static AppModule_ProvidesMaintenanceRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new AppModule_ProvidesMaintenanceRepositoryFactory(module, contextProvider, appDatabaseProvider, evtalixAccountRepositoryProvider, apiServiceProvider, networkConnectionProvider, tagRepositoryProvider);
  }

  public static MaintenanceRepository providesMaintenanceRepository(AppModule instance,
      Context context,
      AppDatabase appDatabase,
      EvtalixAccountRepository evtalixAccountRepository,
      EvtalixApiService apiService,
      NetworkConnection networkConnection,
      TagRepository tagRepository) {
    // Throws NullPointerException if the module method returns null; otherwise the repository is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesMaintenanceRepository(context, appDatabase, evtalixAccountRepository, apiService, networkConnection, tagRepository));
  }
}
