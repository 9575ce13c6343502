/*
 * Builds DroneDeployUploaderViewModel instances for Dagger from five providers. create stores the
 * providers, get resolves one value from each, and newInstance passes them to the constructor. No
 * state is shared between calls, so each get() yields a new view model.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;
import ai.evtalix.aircontrol2.services.log_discovery.DroneDeployLogDiscovery;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DroneDeployUploaderViewModel_Factory implements Factory<DroneDeployUploaderViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Kept as providers so that no network, session, storage or discovery object is requested until
   * get().
   */
  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  private final Provider<DroneDeployLogDiscovery> droneDeployLogDiscoveryProvider;

  /**
   * Private so callers must use create; it only stores the five providers.
   */
  private DroneDeployUploaderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider,
      Provider<DroneDeployLogDiscovery> droneDeployLogDiscoveryProvider) {
    this.applicationProvider = applicationProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
    this.droneDeployLogDiscoveryProvider = droneDeployLogDiscoveryProvider;
  }

  @Override
  public DroneDeployUploaderViewModel get() {
    // Each provider is called once per request, in newInstance's parameter order; a failing
    // provider stops construction.
    return newInstance(applicationProvider.get(), networkConnectionProvider.get(), flightSessionRepositoryProvider.get(), scopedStorageServiceProvider.get(), droneDeployLogDiscoveryProvider.get());
  }

  /**
   * Returns a new factory on every call; reuse of the factory is up to the caller.
   */
  public static DroneDeployUploaderViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider,
      Provider<DroneDeployLogDiscovery> droneDeployLogDiscoveryProvider) {
    return new DroneDeployUploaderViewModel_Factory(applicationProvider, networkConnectionProvider, flightSessionRepositoryProvider, scopedStorageServiceProvider, droneDeployLogDiscoveryProvider);
  }

  /**
   * Hands resolved values directly to the constructor without any checks, so the view model can be
   * built without providers.
   */
  public static DroneDeployUploaderViewModel newInstance(Application application,
      NetworkConnection networkConnection, FlightSessionRepository flightSessionRepository,
      ScopedStorageService scopedStorageService,
      DroneDeployLogDiscovery droneDeployLogDiscovery) {
    return new DroneDeployUploaderViewModel(application, networkConnection, flightSessionRepository, scopedStorageService, droneDeployLogDiscovery);
  }
}
