/*
 * Builds MaintenanceEditViewModel objects for Dagger from five providers: the Application, the
 * account repository, the maintenance repository, the components repository and the network
 * connection. create stores the providers once. Each get call then resolves all five in that order
 * and passes them to newInstance, which calls the constructor with the same positional order.
 * Adding or reordering a constructor parameter therefore means changing the fields, the private
 * constructor, create, get and newInstance together.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit;

import ai.evtalix.aircontrol2.feature.aircraft_components.repository.ComponentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.maintenance.repository.MaintenanceRepository;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaintenanceEditViewModel_Factory implements Factory<MaintenanceEditViewModel> {
  /**
   * Provider of the Application itself. It gives the view model an application context rather than
   * one tied to an activity or fragment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<ComponentsRepository> componentsRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  /**
   * Private, so the only way to get a factory is create. The parameter order is the same as in
   * create and in the view model constructor.
   */
  private MaintenanceEditViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<ComponentsRepository> componentsRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.componentsRepositoryProvider = componentsRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public MaintenanceEditViewModel get() {
    // Each call resolves every provider again and returns a new view model. The arguments keep the
    // constructor's order: application, account repository, maintenance repository, components
    // repository, network connection.
    return newInstance(applicationProvider.get(), evtalixAccountRepositoryProvider.get(), maintenanceRepositoryProvider.get(), componentsRepositoryProvider.get(), networkConnectionProvider.get());
  }

  /**
   * Wraps the given providers in a new factory on every call; nothing is cached here.
   */
  public static MaintenanceEditViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<ComponentsRepository> componentsRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new MaintenanceEditViewModel_Factory(applicationProvider, evtalixAccountRepositoryProvider, maintenanceRepositoryProvider, componentsRepositoryProvider, networkConnectionProvider);
  }

  /**
   * Static route for callers that already hold the five objects. It does no checks of its own and
   * passes each argument straight to the constructor.
   */
  public static MaintenanceEditViewModel newInstance(Application application,
      EvtalixAccountRepository evtalixAccountRepository, MaintenanceRepository maintenanceRepository,
      ComponentsRepository componentsRepository, NetworkConnection networkConnection) {
    return new MaintenanceEditViewModel(application, evtalixAccountRepository, maintenanceRepository, componentsRepository, networkConnection);
  }
}
