/*
 * Builds an EvtalixMapRepository from an API service, an account repository, a MapSettingDataStore
 * and a NetworkConnection. create() captures the module and one provider per dependency. get()
 * resolves the providers in that order and passes the values to
 * AppModule.providesEvtalixMapRepository through the static method, which turns a null result into
 * an exception. Nothing is cached in the factory, so each get() builds again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository;
import ai.evtalix.aircontrol2.feature.map.map_settings.data_store.MapSettingDataStore;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EvtalixMapRepository from four dependencies. The constructor, create(), get() and the
 * static method all list them in the module method's order, so a change to that signature must be
 * made in every one.
 */
public final class AppModule_ProvidesEvtalixMapRepositoryFactory implements Factory<EvtalixMapRepository> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<MapSettingDataStore> mapSettingDataStoreProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  /**
   * Private, so create() is the single entry point; all fields are final.
   */
  private AppModule_ProvidesEvtalixMapRepositoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<MapSettingDataStore> mapSettingDataStoreProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.mapSettingDataStoreProvider = mapSettingDataStoreProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public EvtalixMapRepository get() {
    // Java evaluates the arguments left to right: the API service is resolved first and the
    // network connection last. An exception from any of them stops the module method from running.
    return providesEvtalixMapRepository(module, evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get(), mapSettingDataStoreProvider.get(), networkConnectionProvider.get());
  }

  public static AppModule_ProvidesEvtalixMapRepositoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<MapSettingDataStore> mapSettingDataStoreProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new AppModule_ProvidesEvtalixMapRepositoryFactory(module, evtalixApiServiceProvider, evtalixAccountRepositoryProvider, mapSettingDataStoreProvider, networkConnectionProvider);
  }

  /**
   * Usable without a factory instance when the four values already exist; it only forwards them
   * and checks the result.
   */
  public static EvtalixMapRepository providesEvtalixMapRepository(AppModule instance,
      EvtalixApiService evtalixApiService, EvtalixAccountRepository evtalixAccountRepository,
      MapSettingDataStore mapSettingDataStore, NetworkConnection networkConnection) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesEvtalixMapRepository(evtalixApiService, evtalixAccountRepository, mapSettingDataStore, networkConnection));
  }
}
