/*
 * Builds CrewSearchViewModel instances for Dagger. create stores a repository provider once, and
 * each get call asks that provider for a CrewSearchRepository and passes it to newInstance, which
 * calls the constructor.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.view;

import ai.evtalix.aircontrol2.ui.widgets.crew_search.repository.CrewSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CrewSearchViewModel_Factory implements Factory<CrewSearchViewModel> {
  private final Provider<CrewSearchRepository> crewSearchRepositoryProvider;

  private CrewSearchViewModel_Factory(Provider<CrewSearchRepository> crewSearchRepositoryProvider) {
    this.crewSearchRepositoryProvider = crewSearchRepositoryProvider;
  }

  @Override
  public CrewSearchViewModel get() {
    // A new view model is built on every call; whether the repository is shared depends on the
    // provider given to create.
    return newInstance(crewSearchRepositoryProvider.get());
  }

  public static CrewSearchViewModel_Factory create(
      Provider<CrewSearchRepository> crewSearchRepositoryProvider) {
    return new CrewSearchViewModel_Factory(crewSearchRepositoryProvider);
  }

  public static CrewSearchViewModel newInstance(CrewSearchRepository crewSearchRepository) {
    return new CrewSearchViewModel(crewSearchRepository);
  }
}
