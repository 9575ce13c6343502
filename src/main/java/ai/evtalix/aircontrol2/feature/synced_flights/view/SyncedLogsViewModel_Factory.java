/*
 * Builds SyncedLogsViewModel instances for Dagger. The factory holds two providers. Each get call
 * asks both providers for a repository and passes the results to the view model constructor.
 * create only wraps the providers, so nothing is resolved until get runs. newInstance lets a
 * caller build the view model directly from repositories it already has.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.synced_flights.repository.SyncedFlightRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncedLogsViewModel_Factory implements Factory<SyncedLogsViewModel> {
  // Asked again on every get call, so whether each view model shares one repository instance
  // depends on how this provider is scoped.
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<SyncedFlightRepository> syncedFlightRepositoryProvider;

  private SyncedLogsViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<SyncedFlightRepository> syncedFlightRepositoryProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.syncedFlightRepositoryProvider = syncedFlightRepositoryProvider;
  }

  @Override
  public SyncedLogsViewModel get() {
    // Arguments are resolved in constructor order, account repository first, each time a new view
    // model is requested.
    return newInstance(evtalixAccountRepositoryProvider.get(), syncedFlightRepositoryProvider.get());
  }

  public static SyncedLogsViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<SyncedFlightRepository> syncedFlightRepositoryProvider) {
    return new SyncedLogsViewModel_Factory(evtalixAccountRepositoryProvider, syncedFlightRepositoryProvider);
  }

  public static SyncedLogsViewModel newInstance(EvtalixAccountRepository evtalixAccountRepository,
      SyncedFlightRepository syncedFlightRepository) {
    return new SyncedLogsViewModel(evtalixAccountRepository, syncedFlightRepository);
  }
}
