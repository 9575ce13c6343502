/*
 * Builds IncidentDetailViewModel instances from an incidents repository, a network connection and
 * an account repository. create() only stores the three providers. Nothing is resolved until
 * get(), which fetches one value from each provider and forwards them to newInstance().
 * newInstance() calls the constructor directly, so it can also be used when all three dependencies
 * are already at hand.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail;

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IncidentDetailViewModel_Factory implements Factory<IncidentDetailViewModel> {
  private final Provider<IncidentsRepository> incidentsRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  /**
   * Private, so instances come only from create(), which passes the providers through unchanged.
   */
  private IncidentDetailViewModel_Factory(
      Provider<IncidentsRepository> incidentsRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.incidentsRepositoryProvider = incidentsRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  /**
   * Every call asks each provider again. Two view models from one factory share a dependency only
   * if its provider returns the same object each time.
   */
  @Override
  public IncidentDetailViewModel get() {
    return newInstance(incidentsRepositoryProvider.get(), networkConnectionProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static IncidentDetailViewModel_Factory create(
      Provider<IncidentsRepository> incidentsRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new IncidentDetailViewModel_Factory(incidentsRepositoryProvider, networkConnectionProvider, evtalixAccountRepositoryProvider);
  }

  /**
   * The parameter order mirrors the view model constructor. A new constructor dependency also
   * needs a field, a constructor parameter, a create() parameter and a get() argument here.
   */
  public static IncidentDetailViewModel newInstance(IncidentsRepository incidentsRepository,
      NetworkConnection networkConnection, EvtalixAccountRepository evtalixAccountRepository) {
    return new IncidentDetailViewModel(incidentsRepository, networkConnection, evtalixAccountRepository);
  }
}
