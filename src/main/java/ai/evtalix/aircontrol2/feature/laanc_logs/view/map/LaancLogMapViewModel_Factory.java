/*
 * Builds LaancLogMapViewModel objects for Dagger from an Application provider and a repository
 * provider. On each get, it reads both providers and passes the values to newInstance. Callers go
 * through create, because the constructor is private.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.map;

import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancLogMapViewModel_Factory implements Factory<LaancLogMapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LaancLogRepository> laancLogRepositoryProvider;

  private LaancLogMapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LaancLogRepository> laancLogRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.laancLogRepositoryProvider = laancLogRepositoryProvider;
  }

  @Override
  public LaancLogMapViewModel get() {
    // The application comes first and the repository second, matching the constructor's parameter
    // order. Each call yields a new view model.
    return newInstance(applicationProvider.get(), laancLogRepositoryProvider.get());
  }

  public static LaancLogMapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LaancLogRepository> laancLogRepositoryProvider) {
    return new LaancLogMapViewModel_Factory(applicationProvider, laancLogRepositoryProvider);
  }

  /**
   * Constructs the view model directly from ready instances, bypassing the providers.
   */
  public static LaancLogMapViewModel newInstance(Application application,
      LaancLogRepository laancLogRepository) {
    return new LaancLogMapViewModel(application, laancLogRepository);
  }
}
