/*
 * Builds LogExplorerViewModel instances from four dependency providers held in final fields. Each
 * get call resolves all four in the order Application, LogDiscoveryService, SettingsDataStore and
 * EvtalixAccountRepository. It then passes them to newInstance, which calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogExplorerViewModel_Factory implements Factory<LogExplorerViewModel> {
  /**
   * Holds one provider per constructor parameter. Each is set once by the private constructor and
   * never reassigned.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private LogExplorerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public LogExplorerViewModel get() {
    // Resolves the providers on every call, so each get returns a new view model even when the
    // providers return shared services.
    return newInstance(applicationProvider.get(), logDiscoveryServiceProvider.get(), settingsDataStoreProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static LogExplorerViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    // The only way to obtain an instance, since the constructor is private. No provider is
    // resolved at this point.
    return new LogExplorerViewModel_Factory(applicationProvider, logDiscoveryServiceProvider, settingsDataStoreProvider, evtalixAccountRepositoryProvider);
  }

  public static LogExplorerViewModel newInstance(Application application,
      LogDiscoveryService logDiscoveryService, SettingsDataStore settingsDataStore,
      EvtalixAccountRepository evtalixAccountRepository) {
    // Argument order matches the constructor's parameter order: application, discovery service,
    // settings store, account repository.
    return new LogExplorerViewModel(application, logDiscoveryService, settingsDataStore, evtalixAccountRepository);
  }
}
