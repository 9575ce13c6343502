/*
 * Produces ComplianceViewModel objects whose only dependency is the Application. create stores the
 * Application provider, and get reads it and passes the result to newInstance, which calls the
 * constructor.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComplianceViewModel_Factory implements Factory<ComplianceViewModel> {
  private final Provider<Application> applicationProvider;

  private ComplianceViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ComplianceViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static ComplianceViewModel_Factory create(Provider<Application> applicationProvider) {
    return new ComplianceViewModel_Factory(applicationProvider);
  }

  /**
   * Callable directly with an Application to skip the provider entirely.
   */
  public static ComplianceViewModel newInstance(Application application) {
    return new ComplianceViewModel(application);
  }
}
