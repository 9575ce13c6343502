/*
 * Produces a TagRepository from EvtalixApiService, NetworkConnection and AppDatabase via
 * AppModule.providesTagRepository. Unlike the synced flight factory, it takes no Context. get()
 * resolves the three providers in order each time it runs, and the static helper forwards them,
 * rejecting a null result. Instances are obtained only through create().
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvidesTagRepositoryFactory implements Factory<TagRepository> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private AppModule_ProvidesTagRepositoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TagRepository get() {
    // Nothing is memoised: repeated calls rebuild the repository unless the module method itself
    // returns a shared instance.
    return providesTagRepository(module, evtalixApiServiceProvider.get(), networkConnectionProvider.get(), appDatabaseProvider.get());
  }

  public static AppModule_ProvidesTagRepositoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesTagRepositoryFactory(module, evtalixApiServiceProvider, networkConnectionProvider, appDatabaseProvider);
  }

  public static TagRepository providesTagRepository(AppModule instance,
      EvtalixApiService evtalixApiService,
      NetworkConnection networkConnection,
      AppDatabase appDatabase) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesTagRepository(evtalixApiService, networkConnection, appDatabase));
  }
}
