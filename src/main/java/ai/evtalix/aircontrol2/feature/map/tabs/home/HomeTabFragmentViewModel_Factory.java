/*
 * Builds HomeTabFragmentViewModel instances from a provider of the home tab navigation service.
 * The create method stores that provider. Each get call obtains a service from it and hands the
 * service to newInstance, which runs the constructor.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

import ai.evtalix.aircontrol2.feature.map.tabs.home.service.HomeTabNavigationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeTabFragmentViewModel_Factory implements Factory<HomeTabFragmentViewModel> {
  private final Provider<HomeTabNavigationService> homeTabNavigationServiceProvider;

  private HomeTabFragmentViewModel_Factory(
      Provider<HomeTabNavigationService> homeTabNavigationServiceProvider) {
    this.homeTabNavigationServiceProvider = homeTabNavigationServiceProvider;
  }

  @Override
  public HomeTabFragmentViewModel get() {
    return newInstance(homeTabNavigationServiceProvider.get());
  }

  public static HomeTabFragmentViewModel_Factory create(
      Provider<HomeTabNavigationService> homeTabNavigationServiceProvider) {
    return new HomeTabFragmentViewModel_Factory(homeTabNavigationServiceProvider);
  }

  /**
   * Creates the view model straight from a navigation service the caller already holds, with no
   * provider in between.
   */
  public static HomeTabFragmentViewModel newInstance(
      HomeTabNavigationService homeTabNavigationService) {
    return new HomeTabFragmentViewModel(homeTabNavigationService);
  }
}
