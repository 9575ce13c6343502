/*
 * Builds IncidentSearchViewModel instances for Dagger. create() stores a provider of
 * IncidentsRepository, and get() resolves it and passes the repository to newInstance(), which
 * calls the constructor. Each get() returns a new view model.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search;

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IncidentSearchViewModel_Factory implements Factory<IncidentSearchViewModel> {
  private final Provider<IncidentsRepository> incidentsRepositoryProvider;

  private IncidentSearchViewModel_Factory(
      Provider<IncidentsRepository> incidentsRepositoryProvider) {
    this.incidentsRepositoryProvider = incidentsRepositoryProvider;
  }

  @Override
  public IncidentSearchViewModel get() {
    // The provider is resolved on every call, so its scoping decides whether view models share one
    // repository.
    return newInstance(incidentsRepositoryProvider.get());
  }

  public static IncidentSearchViewModel_Factory create(
      Provider<IncidentsRepository> incidentsRepositoryProvider) {
    return new IncidentSearchViewModel_Factory(incidentsRepositoryProvider);
  }

  public static IncidentSearchViewModel newInstance(IncidentsRepository incidentsRepository) {
    return new IncidentSearchViewModel(incidentsRepository);
  }
}
