/*
 * Builds ManualFlightSearchViewModel instances for Dagger. The four providers are stored when the
 * factory is built. Each get() call takes one value from every provider and passes them to
 * newInstance, which calls the view model constructor. The constructor is private, so create() is
 * the only way to obtain the factory. newInstance can also be called directly when all four
 * dependencies are already at hand.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.manual_flight.repository.ManualFlightRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManualFlightSearchViewModel_Factory implements Factory<ManualFlightSearchViewModel> {
  private final Provider<ManualFlightRepository> manualFlightRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Gson> gsonProvider;

  private ManualFlightSearchViewModel_Factory(
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Gson> gsonProvider) {
    this.manualFlightRepositoryProvider = manualFlightRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ManualFlightSearchViewModel get() {
    // Java evaluates these arguments left to right, so the providers are read in
    // constructor-parameter order. Nothing is cached, so every call builds a new view model.
    return newInstance(manualFlightRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), gsonProvider.get());
  }

  public static ManualFlightSearchViewModel_Factory create(
      Provider<ManualFlightRepository> manualFlightRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Gson> gsonProvider) {
    return new ManualFlightSearchViewModel_Factory(manualFlightRepositoryProvider, evtalixAccountRepositoryProvider, appDatabaseProvider, gsonProvider);
  }

  /**
   * Arguments are matched by position, so their order must match the ManualFlightSearchViewModel
   * constructor exactly.
   */
  public static ManualFlightSearchViewModel newInstance(
      ManualFlightRepository manualFlightRepository,
      EvtalixAccountRepository evtalixAccountRepository, AppDatabase appDatabase, Gson gson) {
    return new ManualFlightSearchViewModel(manualFlightRepository, evtalixAccountRepository, appDatabase, gson);
  }
}
