/*
 * Builds HomeAdvisoryTabViewModel instances from a single airspace repository provider. The create
 * method stores the provider. Each get call asks the provider for a repository and passes it to
 * newInstance, which calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeAdvisoryTabViewModel_Factory implements Factory<HomeAdvisoryTabViewModel> {
  private final Provider<EvtalixAirspaceRepository> airspaceRepositoryProvider;

  private HomeAdvisoryTabViewModel_Factory(
      Provider<EvtalixAirspaceRepository> airspaceRepositoryProvider) {
    this.airspaceRepositoryProvider = airspaceRepositoryProvider;
  }

  @Override
  public HomeAdvisoryTabViewModel get() {
    return newInstance(airspaceRepositoryProvider.get());
  }

  public static HomeAdvisoryTabViewModel_Factory create(
      Provider<EvtalixAirspaceRepository> airspaceRepositoryProvider) {
    return new HomeAdvisoryTabViewModel_Factory(airspaceRepositoryProvider);
  }

  /**
   * Builds the view model directly when the repository is already at hand, with no provider
   * involved.
   */
  public static HomeAdvisoryTabViewModel newInstance(EvtalixAirspaceRepository airspaceRepository) {
    return new HomeAdvisoryTabViewModel(airspaceRepository);
  }
}
