/*
 * Builds FlightSearchViewModel instances for Dagger by taking a FlightSessionRepository from the
 * stored provider and passing it to the view model constructor. create() wraps the provider, and
 * get() resolves it and returns a new view model on every call.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlightSearchViewModel_Factory implements Factory<FlightSearchViewModel> {
  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private FlightSearchViewModel_Factory(
      Provider<FlightSessionRepository> flightSessionRepositoryProvider) {
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
  }

  @Override
  public FlightSearchViewModel get() {
    // The provider is asked again on each call, so whether view models share one repository
    // depends on how that provider is scoped.
    return newInstance(flightSessionRepositoryProvider.get());
  }

  public static FlightSearchViewModel_Factory create(
      Provider<FlightSessionRepository> flightSessionRepositoryProvider) {
    return new FlightSearchViewModel_Factory(flightSessionRepositoryProvider);
  }

  public static FlightSearchViewModel newInstance(
      FlightSessionRepository flightSessionRepository) {
    return new FlightSearchViewModel(flightSessionRepository);
  }
}
