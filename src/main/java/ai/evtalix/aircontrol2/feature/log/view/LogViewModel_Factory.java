/*
 * Builds LogViewModel instances on demand. create wraps a provider of LogDiscoveryService, and
 * each get call pulls a service from that provider and passes it to newInstance, which calls the
 * constructor.
 */
package ai.evtalix.aircontrol2.feature.log.view;

import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogViewModel_Factory implements Factory<LogViewModel> {
  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private LogViewModel_Factory(Provider<LogDiscoveryService> logDiscoveryServiceProvider) {
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
  }

  @Override
  public LogViewModel get() {
    // The provider is resolved at every call, so each get yields a new view model even if the
    // service is shared.
    return newInstance(logDiscoveryServiceProvider.get());
  }

  public static LogViewModel_Factory create(
      Provider<LogDiscoveryService> logDiscoveryServiceProvider) {
    return new LogViewModel_Factory(logDiscoveryServiceProvider);
  }

  public static LogViewModel newInstance(LogDiscoveryService logDiscoveryService) {
    return new LogViewModel(logDiscoveryService);
  }
}
