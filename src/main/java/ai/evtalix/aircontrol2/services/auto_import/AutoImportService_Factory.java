/*
 * Builds AutoImportService instances for the dependency graph. create stores three providers, for
 * the Context, the LogDiscoveryService and the WorkManager. Each get() takes one value from every
 * provider and passes them to newInstance, which calls the constructor. Whether instances are
 * shared depends on the providers passed in.
 */
package ai.evtalix.aircontrol2.services.auto_import;

import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoImportService_Factory implements Factory<AutoImportService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogDiscoveryService> logDiscoveryServiceProvider;

  private final Provider<WorkManager> workManagerProvider;

  private AutoImportService_Factory(Provider<Context> contextProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<WorkManager> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.logDiscoveryServiceProvider = logDiscoveryServiceProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AutoImportService get() {
    // Providers are queried in constructor-argument order, and a new service is built on every
    // call.
    return newInstance(contextProvider.get(), logDiscoveryServiceProvider.get(), workManagerProvider.get());
  }

  public static AutoImportService_Factory create(
      Provider<Context> contextProvider,
      Provider<LogDiscoveryService> logDiscoveryServiceProvider,
      Provider<WorkManager> workManagerProvider) {
    return new AutoImportService_Factory(contextProvider, logDiscoveryServiceProvider, workManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the service without wrapping them
   * in providers.
   */
  public static AutoImportService newInstance(Context context,
      LogDiscoveryService logDiscoveryService, WorkManager workManager) {
    return new AutoImportService(context, logDiscoveryService, workManager);
  }
}
