/*
 * Builds DJIUploaderViewModel instances for Dagger from six dependency providers. create stores
 * the providers, get pulls one value from each, and newInstance passes those values to the
 * constructor. Nothing is cached, so each get() returns a new view model, and whether the
 * application, discovery, network, session, directory and storage objects are shared depends only
 * on the providers supplied.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DJIUploaderViewModel_Factory implements Factory<DJIUploaderViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Each field is kept as a Provider rather than a value, so resolution waits until get(); the
   * field order follows the constructor's parameters.
   */
  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<BackgroundDirectoryRepository> backgroundDirectoryRepositoryProvider;

  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  /**
   * Private so construction goes through create; it stores references without calling any
   * provider.
   */
  private DJIUploaderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<BackgroundDirectoryRepository> backgroundDirectoryRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.backgroundDirectoryRepositoryProvider = backgroundDirectoryRepositoryProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
  }

  @Override
  public DJIUploaderViewModel get() {
    // Resolves all six providers once per call, in the same order as newInstance's parameters; an
    // exception from any provider stops the call before the constructor runs.
    return newInstance(applicationProvider.get(), logDiscoveryServiceProvider.get(), networkConnectionProvider.get(), flightSessionRepositoryProvider.get(), backgroundDirectoryRepositoryProvider.get(), scopedStorageServiceProvider.get());
  }

  /**
   * Static entry point; each call wraps the given providers in a new factory, and no instance is
   * reused.
   */
  public static DJIUploaderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<BackgroundDirectoryRepository> backgroundDirectoryRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    return new DJIUploaderViewModel_Factory(applicationProvider, logDiscoveryServiceProvider, networkConnectionProvider, flightSessionRepositoryProvider, backgroundDirectoryRepositoryProvider, scopedStorageServiceProvider);
  }

  /**
   * Passes already-resolved dependencies straight to the constructor with no checks, so a caller
   * that holds the objects can build the view model without any providers.
   */
  public static DJIUploaderViewModel newInstance(Application application,
      LogDiscoveryService logDiscoveryService, NetworkConnection networkConnection,
      FlightSessionRepository flightSessionRepository,
      BackgroundDirectoryRepository backgroundDirectoryRepository,
      ScopedStorageService scopedStorageService) {
    return new DJIUploaderViewModel(application, logDiscoveryService, networkConnection, flightSessionRepository, backgroundDirectoryRepository, scopedStorageService);
  }
}
