/*
 * Builds MaintenanceDetailViewModel objects for Dagger from three providers: a maintenance
 * repository, a network connection and an account repository. create wraps the providers once.
 * Each later get call resolves all three and passes them to newInstance, which calls the view
 * model constructor in that fixed order.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaintenanceDetailViewModel_Factory implements Factory<MaintenanceDetailViewModel> {
  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  /**
   * Private, so callers obtain a factory only through create.
   */
  private MaintenanceDetailViewModel_Factory(Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public MaintenanceDetailViewModel get() {
    // The providers are asked again on every call, so each get builds a new view model. Whether
    // the three dependencies are new objects as well is up to each provider.
    return newInstance(maintenanceRepositoryProvider.get(), networkConnectionProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static MaintenanceDetailViewModel_Factory create(
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new MaintenanceDetailViewModel_Factory(maintenanceRepositoryProvider, networkConnectionProvider, evtalixAccountRepositoryProvider);
  }

  /**
   * Static route for callers that already hold the three objects and need no providers. The
   * argument order must match the view model constructor exactly.
   */
  public static MaintenanceDetailViewModel newInstance(MaintenanceRepository maintenanceRepository,
      NetworkConnection networkConnection, EvtalixAccountRepository evtalixAccountRepository) {
    return new MaintenanceDetailViewModel(maintenanceRepository, networkConnection, evtalixAccountRepository);
  }
}
