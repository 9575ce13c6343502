/*
 * Builds IncidentsIndexViewModel instances from an account repository and an incidents repository.
 * create() stores the two providers. get() resolves both on each call and hands them to
 * newInstance(), which calls the constructor directly.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list;

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IncidentsIndexViewModel_Factory implements Factory<IncidentsIndexViewModel> {
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<IncidentsRepository> incidentsRepositoryProvider;

  private IncidentsIndexViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.incidentsRepositoryProvider = incidentsRepositoryProvider;
  }

  /**
   * The account repository is resolved before the incidents repository, matching the constructor's
   * parameter order.
   */
  @Override
  public IncidentsIndexViewModel get() {
    return newInstance(evtalixAccountRepositoryProvider.get(), incidentsRepositoryProvider.get());
  }

  public static IncidentsIndexViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider) {
    return new IncidentsIndexViewModel_Factory(evtalixAccountRepositoryProvider, incidentsRepositoryProvider);
  }

  /**
   * Can be used without providers when both repositories are already at hand.
   */
  public static IncidentsIndexViewModel newInstance(
      EvtalixAccountRepository evtalixAccountRepository, IncidentsRepository incidentsRepository) {
    return new IncidentsIndexViewModel(evtalixAccountRepository, incidentsRepository);
  }
}
