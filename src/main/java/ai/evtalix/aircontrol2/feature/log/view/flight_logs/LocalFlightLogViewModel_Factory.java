/*
 * Builds LocalFlightLogViewModel instances from seven dependency providers. create stores the
 * providers in final fields. Each get call asks every provider for a value in constructor order
 * and hands the values to newInstance, which invokes the constructor directly. newInstance can
 * also be called on its own when the seven values are already at hand.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs;

import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.managers.OfflineUploadManager;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalFlightLogViewModel_Factory implements Factory<LocalFlightLogViewModel> {
  /**
   * Holds one provider per constructor parameter. All seven are fixed at construction, and their
   * order here mirrors the argument order used in get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<OfflineUploadManager> offlineUploadManagerProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private LocalFlightLogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<OfflineUploadManager> offlineUploadManagerProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.offlineUploadManagerProvider = offlineUploadManagerProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public LocalFlightLogViewModel get() {
    // Providers are queried left to right, so the Application is resolved first and the
    // SettingsDataStore last. A new view model is returned on every call, whether or not the
    // providers hand back shared objects.
    return newInstance(applicationProvider.get(), networkConnectionProvider.get(), evtalixAccountRepositoryProvider.get(), offlineUploadManagerProvider.get(), logRepositoryProvider.get(), scopedStorageServiceProvider.get(), settingsDataStoreProvider.get());
  }

  /**
   * Takes providers rather than values, so no dependency is resolved until get runs.
   */
  public static LocalFlightLogViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<OfflineUploadManager> offlineUploadManagerProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new LocalFlightLogViewModel_Factory(applicationProvider, networkConnectionProvider, evtalixAccountRepositoryProvider, offlineUploadManagerProvider, logRepositoryProvider, scopedStorageServiceProvider, settingsDataStoreProvider);
  }

  /**
   * Passes the arguments through unchanged in the constructor's parameter order: application,
   * network connection, account repository, offline upload manager, log repository, scoped storage
   * service, settings store.
   */
  public static LocalFlightLogViewModel newInstance(Application application,
      NetworkConnection networkConnection, EvtalixAccountRepository evtalixAccountRepository,
      OfflineUploadManager offlineUploadManager, LogRepository logRepository,
      ScopedStorageService scopedStorageService, SettingsDataStore settingsDataStore) {
    return new LocalFlightLogViewModel(application, networkConnection, evtalixAccountRepository, offlineUploadManager, logRepository, scopedStorageService, settingsDataStore);
  }
}
