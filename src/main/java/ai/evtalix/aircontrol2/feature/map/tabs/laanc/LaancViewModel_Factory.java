/*
 * Builds LaancViewModel instances for Dagger's object graph from four providers: the Application
 * and the LAANC, airspace and account repositories. The graph calls create once with the
 * providers. Each later get asks every provider for its current value and passes all four to
 * newInstance, which runs the view model constructor. The factory keeps no instance of its own, so
 * whether the dependencies are shared or fresh depends only on how the providers were bound.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancViewModel_Factory implements Factory<LaancViewModel> {
  /**
   * Providers are held rather than resolved values, so nothing is fetched until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private LaancViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  /**
   * Resolves the four providers in constructor-argument order on every call and returns a new view
   * model each time; any caching happens outside this factory.
   */
  @Override
  public LaancViewModel get() {
    return newInstance(applicationProvider.get(), evtalixLaancRepositoryProvider.get(), evtalixAirspaceRepositoryProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static LaancViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new LaancViewModel_Factory(applicationProvider, evtalixLaancRepositoryProvider, evtalixAirspaceRepositoryProvider, evtalixAccountRepositoryProvider);
  }

  public static LaancViewModel newInstance(Application application,
      EvtalixLaancRepository evtalixLaancRepository, EvtalixAirspaceRepository evtalixAirspaceRepository,
      EvtalixAccountRepository evtalixAccountRepository) {
    return new LaancViewModel(application, evtalixLaancRepository, evtalixAirspaceRepository, evtalixAccountRepository);
  }
}
