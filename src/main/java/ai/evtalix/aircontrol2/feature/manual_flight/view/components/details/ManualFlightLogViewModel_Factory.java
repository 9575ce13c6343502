/*
 * Builds ManualFlightLogViewModel instances for the Dagger graph from five providers: the
 * application, the two repositories, the location service and Gson. create stores the providers
 * without calling them. Each get call then resolves all five at once and hands them, in
 * constructor order, to newInstance, which calls the constructor. No built view model is kept, so
 * whether instances share a dependency depends on how each provider is scoped.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details;

import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;
import ai.evtalix.aircontrol2.services.location.LocationService;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManualFlightLogViewModel_Factory implements Factory<ManualFlightLogViewModel> {
  private final Provider<Application> applicationContextProvider;

  private final Provider<ManualFlightRepository> manualFlightRepositoryProvider;

  private final Provider<FlightSessionRepository> flightSessionRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Private, so instances come only through create. The constructor only assigns fields and
   * resolves no dependency, so a null provider fails only later, inside get.
   */
  private ManualFlightLogViewModel_Factory(
      Provider<Application> applicationContextProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Gson> gsonProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.manualFlightRepositoryProvider = manualFlightRepositoryProvider;
    this.flightSessionRepositoryProvider = flightSessionRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ManualFlightLogViewModel get() {
    // Arguments are evaluated left to right, so applicationContextProvider is resolved first and
    // gsonProvider last. If one provider throws, the rest are not called.
    return newInstance(applicationContextProvider.get(), manualFlightRepositoryProvider.get(), flightSessionRepositoryProvider.get(), locationServiceProvider.get(), gsonProvider.get());
  }

  public static ManualFlightLogViewModel_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<FlightSessionRepository> flightSessionRepositoryProvider,
      Provider<LocationService> locationServiceProvider, Provider<Gson> gsonProvider) {
    return new ManualFlightLogViewModel_Factory(applicationContextProvider, manualFlightRepositoryProvider, flightSessionRepositoryProvider, locationServiceProvider, gsonProvider);
  }

  /**
   * The only path to the constructor, used by get and open to callers that already hold the five
   * dependencies. Its parameter order must track ManualFlightLogViewModel's constructor.
   */
  public static ManualFlightLogViewModel newInstance(Application applicationContext,
      ManualFlightRepository manualFlightRepository,
      FlightSessionRepository flightSessionRepository, LocationService locationService, Gson gson) {
    return new ManualFlightLogViewModel(applicationContext, manualFlightRepository, flightSessionRepository, locationService, gson);
  }
}
