/*
 * Builds IncidentMapViewModel instances for Dagger. Each get call fetches an Application and an
 * IncidentsRepository from the two stored providers and hands them to newInstance, which calls the
 * view model's constructor. The static create method is how callers obtain the factory, and
 * newInstance lets code that already holds both dependencies build the view model without
 * providers.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.map;

import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IncidentMapViewModel_Factory implements Factory<IncidentMapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IncidentsRepository> incidentsRepositoryProvider;

  /**
   * Private, so the only way to obtain a factory is through create.
   */
  private IncidentMapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.incidentsRepositoryProvider = incidentsRepositoryProvider;
  }

  /**
   * Asks both providers again on every call and always constructs a fresh view model, so whether
   * the dependencies are shared depends only on how the providers are scoped.
   */
  @Override
  public IncidentMapViewModel get() {
    return newInstance(applicationProvider.get(), incidentsRepositoryProvider.get());
  }

  public static IncidentMapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<IncidentsRepository> incidentsRepositoryProvider) {
    return new IncidentMapViewModel_Factory(applicationProvider, incidentsRepositoryProvider);
  }

  public static IncidentMapViewModel newInstance(Application application,
      IncidentsRepository incidentsRepository) {
    return new IncidentMapViewModel(application, incidentsRepository);
  }
}
