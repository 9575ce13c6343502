/*
 * Builds AuthDetailViewModel instances for Dagger from providers of the Application and the LAANC
 * repository. The graph calls create once to store the providers. Every get resolves both and
 * passes them to newInstance, which runs the constructor, so no instance is cached here.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail;

import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthDetailViewModel_Factory implements Factory<AuthDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private AuthDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
  }

  @Override
  public AuthDetailViewModel get() {
    // Arguments are resolved in constructor order: the application first, the repository second.
    return newInstance(applicationProvider.get(), evtalixLaancRepositoryProvider.get());
  }

  public static AuthDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    return new AuthDetailViewModel_Factory(applicationProvider, evtalixLaancRepositoryProvider);
  }

  public static AuthDetailViewModel newInstance(Application application,
      EvtalixLaancRepository evtalixLaancRepository) {
    return new AuthDetailViewModel(application, evtalixLaancRepository);
  }
}
