/*
 * Builds EvtalixWeatherRepositoryImp for dependency injection from an API service, an account
 * repository and a network connection. create wraps the three providers. get resolves each
 * provider once per call and passes the results to newInstance, which invokes the constructor.
 */
package ai.evtalix.aircontrol2.feature.map.weather_repository;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EvtalixWeatherRepositoryImp_Factory implements Factory<EvtalixWeatherRepositoryImp> {
  // Each provider field is final and set only through create, so a given factory always resolves
  // from the same three sources.
  private final Provider<EvtalixApiService> serviceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private EvtalixWeatherRepositoryImp_Factory(Provider<EvtalixApiService> serviceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.serviceProvider = serviceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public EvtalixWeatherRepositoryImp get() {
    // Every get call resolves all three providers again, in the listed order. A provider that
    // throws stops construction before the repository exists.
    return newInstance(serviceProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get());
  }

  public static EvtalixWeatherRepositoryImp_Factory create(
      Provider<EvtalixApiService> serviceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new EvtalixWeatherRepositoryImp_Factory(serviceProvider, evtalixAccountRepositoryProvider, networkConnectionProvider);
  }

  // Builds from already-resolved dependencies; the argument order must match the
  // EvtalixWeatherRepositoryImp constructor.
  public static EvtalixWeatherRepositoryImp newInstance(EvtalixApiService service,
      EvtalixAccountRepository evtalixAccountRepository, NetworkConnection networkConnection) {
    return new EvtalixWeatherRepositoryImp(service, evtalixAccountRepository, networkConnection);
  }
}
