/*
 * Builds LaancTypeViewModel objects for injection from four dependencies: the Application, the
 * LAANC and airspace repositories, and the MapService. create stores one provider per dependency,
 * and get resolves all four and forwards them to newInstance, which calls the view model
 * constructor.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type;

import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository;
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;
import ai.evtalix.aircontrol2.services.map.MapService;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancTypeViewModel_Factory implements Factory<LaancTypeViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Providers are held instead of values, so each dependency is fetched only when a view model is
   * actually built.
   */
  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private final Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider;

  private final Provider<MapService> mapServiceProvider;

  private LaancTypeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<MapService> mapServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
    this.evtalixAirspaceRepositoryProvider = evtalixAirspaceRepositoryProvider;
    this.mapServiceProvider = mapServiceProvider;
  }

  @Override
  public LaancTypeViewModel get() {
    // All four providers are read on each call, and their argument order matches newInstance's
    // parameters one for one.
    return newInstance(applicationProvider.get(), evtalixLaancRepositoryProvider.get(), evtalixAirspaceRepositoryProvider.get(), mapServiceProvider.get());
  }

  public static LaancTypeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider,
      Provider<EvtalixAirspaceRepository> evtalixAirspaceRepositoryProvider,
      Provider<MapService> mapServiceProvider) {
    // The factory keeps no state besides the four providers, so one factory can be created once
    // and asked for view models many times.
    return new LaancTypeViewModel_Factory(applicationProvider, evtalixLaancRepositoryProvider, evtalixAirspaceRepositoryProvider, mapServiceProvider);
  }

  public static LaancTypeViewModel newInstance(Application application,
      EvtalixLaancRepository evtalixLaancRepository, EvtalixAirspaceRepository evtalixAirspaceRepository,
      MapService mapService) {
    return new LaancTypeViewModel(application, evtalixLaancRepository, evtalixAirspaceRepository, mapService);
  }
}
