/*
 * Builds LaancRequestDateTimeViewModel instances for Dagger from providers of the Application and
 * the LAANC repository. create stores the two providers. Each get resolves both, in constructor
 * order, and hands them to newInstance, which calls the view model constructor, so each call
 * returns a new object.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time;

import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancRequestDateTimeViewModel_Factory implements Factory<LaancRequestDateTimeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider;

  private LaancRequestDateTimeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixLaancRepositoryProvider = evtalixLaancRepositoryProvider;
  }

  @Override
  public LaancRequestDateTimeViewModel get() {
    return newInstance(applicationProvider.get(), evtalixLaancRepositoryProvider.get());
  }

  public static LaancRequestDateTimeViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EvtalixLaancRepository> evtalixLaancRepositoryProvider) {
    return new LaancRequestDateTimeViewModel_Factory(applicationProvider, evtalixLaancRepositoryProvider);
  }

  /**
   * Static, so callers that already hold resolved values can construct the view model without a
   * factory instance.
   */
  public static LaancRequestDateTimeViewModel newInstance(Application application,
      EvtalixLaancRepository evtalixLaancRepository) {
    return new LaancRequestDateTimeViewModel(application, evtalixLaancRepository);
  }
}
