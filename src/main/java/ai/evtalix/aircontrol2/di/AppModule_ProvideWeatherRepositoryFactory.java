/*
 * Builds EvtalixWeatherRepository for Dagger from the API service, the account repository and a
 * network connection, via AppModule.provideWeatherRepository. create keeps the module and the
 * three providers. get resolves them on every call and forwards the values through the static
 * provideWeatherRepository, which adds a null check on the module's result. No repository is held
 * between calls.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.weather_repository.EvtalixWeatherRepository;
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
public final class AppModule_ProvideWeatherRepositoryFactory implements Factory<EvtalixWeatherRepository> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private AppModule_ProvideWeatherRepositoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public EvtalixWeatherRepository get() {
    // Providers are read in the order API service, account repository, network connection. If any
    // of them throws, the module method is never invoked.
    return provideWeatherRepository(module, evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get());
  }

  // Sole way to create the factory, as the constructor is private. The arguments are kept as
  // given.
  public static AppModule_ProvideWeatherRepositoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new AppModule_ProvideWeatherRepositoryFactory(module, evtalixApiServiceProvider, evtalixAccountRepositoryProvider, networkConnectionProvider);
  }

  public static EvtalixWeatherRepository provideWeatherRepository(AppModule instance,
      EvtalixApiService evtalixApiService,
      EvtalixAccountRepository evtalixAccountRepository,
      NetworkConnection networkConnection) {
    // Throws NullPointerException when the module yields null, so a value of this type obtained
    // through this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherRepository(evtalixApiService, evtalixAccountRepository, networkConnection));
  }
}
