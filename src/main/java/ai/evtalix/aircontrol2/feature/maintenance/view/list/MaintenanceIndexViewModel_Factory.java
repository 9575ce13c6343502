/*
 * Builds MaintenanceIndexViewModel objects for Dagger from two providers, the account repository
 * and the maintenance repository. create stores the providers. Each get call resolves both
 * providers and passes them to newInstance, which calls the constructor in that same order.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaintenanceIndexViewModel_Factory implements Factory<MaintenanceIndexViewModel> {
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  /**
   * Private, so callers obtain a factory only through create.
   */
  private MaintenanceIndexViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
  }

  @Override
  public MaintenanceIndexViewModel get() {
    // Resolves both providers on each call, so every get returns a new view model instance.
    return newInstance(evtalixAccountRepositoryProvider.get(), maintenanceRepositoryProvider.get());
  }

  /**
   * Creates a new factory on every call around the given providers.
   */
  public static MaintenanceIndexViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    return new MaintenanceIndexViewModel_Factory(evtalixAccountRepositoryProvider, maintenanceRepositoryProvider);
  }

  /**
   * Static route for callers that already hold both repositories. The account repository comes
   * first, matching the constructor.
   */
  public static MaintenanceIndexViewModel newInstance(
      EvtalixAccountRepository evtalixAccountRepository,
      MaintenanceRepository maintenanceRepository) {
    return new MaintenanceIndexViewModel(evtalixAccountRepository, maintenanceRepository);
  }
}
