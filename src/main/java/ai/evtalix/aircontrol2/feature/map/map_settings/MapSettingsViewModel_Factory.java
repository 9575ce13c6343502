/*
 * Builds MapSettingsViewModel instances for dependency injection. The create method wraps four
 * providers once. Each get call then pulls a fresh value from every provider in constructor order
 * and hands them to newInstance, which calls the constructor directly. The providers sit in final
 * fields, so one factory can serve many view models without being rebuilt.
 */
package ai.evtalix.aircontrol2.feature.map.map_settings;

import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapSettingsViewModel_Factory implements Factory<MapSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixMapRepository> evtalixMapRepositoryProvider;

  private final Provider<OfflineMapManager> offlineMapManagerProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  /**
   * The constructor is private so callers go through create. It stores the providers as given and
   * calls none of them until get runs.
   */
  private MapSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixMapRepositoryProvider = evtalixMapRepositoryProvider;
    this.offlineMapManagerProvider = offlineMapManagerProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public MapSettingsViewModel get() {
    // The argument order must match newInstance's parameters: application, map repository, offline
    // map manager, then network connection.
    return newInstance(applicationProvider.get(), evtalixMapRepositoryProvider.get(), offlineMapManagerProvider.get(), networkConnectionProvider.get());
  }

  public static MapSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider,
      Provider<OfflineMapManager> offlineMapManagerProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new MapSettingsViewModel_Factory(applicationProvider, evtalixMapRepositoryProvider, offlineMapManagerProvider, networkConnectionProvider);
  }

  /**
   * Lets code that already holds all four dependencies build the view model without going through
   * providers.
   */
  public static MapSettingsViewModel newInstance(Application application,
      EvtalixMapRepository evtalixMapRepository, OfflineMapManager offlineMapManager,
      NetworkConnection networkConnection) {
    return new MapSettingsViewModel(application, evtalixMapRepository, offlineMapManager, networkConnection);
  }
}
