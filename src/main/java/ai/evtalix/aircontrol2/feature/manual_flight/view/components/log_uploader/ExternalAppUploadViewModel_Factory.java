/*
 * Builds ExternalAppUploadViewModel instances from eight providers, one for each constructor
 * argument. create only stores the providers and resolves none of them. Each get call then asks
 * every provider for a value in constructor order and passes the results to newInstance, which
 * calls the constructor directly. A caller that already holds all eight dependencies can call
 * newInstance on its own and skip the providers.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalAppUploadViewModel_Factory implements Factory<ExternalAppUploadViewModel> {
  /**
   * The factory holds providers rather than values, so nothing is resolved until get runs. Whether
   * each call receives a new object or a shared one depends on how that provider is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<ManualFlightRepository> manualFlightRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  /**
   * Supplies the BackgroundDirectoryRepository argument, which is seventh in the constructor
   * order.
   */
  private final Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider;

  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  /**
   * The constructor is private so that instances come only from create. It only assigns fields and
   * does no lookups, so building the factory cannot fail because of a dependency.
   */
  private ExternalAppUploadViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.manualFlightRepositoryProvider = manualFlightRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.backgroundUploadRepositoryProvider = backgroundUploadRepositoryProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
  }

  @Override
  public ExternalAppUploadViewModel get() {
    // The providers are queried left to right on every call, so any side effects of their get
    // methods happen in that order, and each call constructs a new view model.
    return newInstance(applicationProvider.get(), logDiscoveryServiceProvider.get(), networkConnectionProvider.get(), flightSessionRepositoryProvider.get(), manualFlightRepositoryProvider.get(), settingsDataStoreProvider.get(), backgroundUploadRepositoryProvider.get(), scopedStorageServiceProvider.get());
  }

  /**
   * Static entry point that takes providers rather than values, so building the repositories and
   * services waits until a view model is actually requested.
   */
  public static ExternalAppUploadViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    return new ExternalAppUploadViewModel_Factory(applicationProvider, logDiscoveryServiceProvider, networkConnectionProvider, flightSessionRepositoryProvider, manualFlightRepositoryProvider, settingsDataStoreProvider, backgroundUploadRepositoryProvider, scopedStorageServiceProvider);
  }

  /**
   * A plain constructor call with no null checks, so whatever values are passed in, null included,
   * reach the view model unchanged.
   */
  public static ExternalAppUploadViewModel newInstance(Application application,
      LogDiscoveryService logDiscoveryService, NetworkConnection networkConnection,
      FlightSessionRepository flightSessionRepository, ManualFlightRepository manualFlightRepository,
      SettingsDataStore settingsDataStore, BackgroundDirectoryRepository backgroundUploadRepository,
      ScopedStorageService scopedStorageService) {
    return new ExternalAppUploadViewModel(application, logDiscoveryService, networkConnection, flightSessionRepository, manualFlightRepository, settingsDataStore, backgroundUploadRepository, scopedStorageService);
  }
}
