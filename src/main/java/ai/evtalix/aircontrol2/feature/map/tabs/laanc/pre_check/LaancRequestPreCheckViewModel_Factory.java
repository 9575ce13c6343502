/*
 * Creates LaancRequestPreCheckViewModel objects for injection. The factory keeps providers for the
 * Application and the EvtalixLaancRepository, and get resolves both and passes them, in
 * constructor order, to newInstance.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check;

import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancRequestPreCheckViewModel_Factory implements Factory<LaancRequestPreCheckViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private LaancRequestPreCheckViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
  }

  @Override
  public LaancRequestPreCheckViewModel get() {
    // Each call asks the providers anew, so whether two view models share a repository depends on
    // how that provider is bound, not on this factory.
    return newInstance(applicationProvider.get(), evtalixLaancRepositoryProvider.get());
  }

  public static LaancRequestPreCheckViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    return new LaancRequestPreCheckViewModel_Factory(applicationProvider, evtalixLaancRepositoryProvider);
  }

  public static LaancRequestPreCheckViewModel newInstance(Application application,
      EvtalixLaancRepository evtalixLaancRepository) {
    // Static entry point that bypasses the providers when the caller already holds both arguments.
    return new LaancRequestPreCheckViewModel(application, evtalixLaancRepository);
  }
}
