/*
 * Builds ApkProgressDialogViewModel instances for Dagger. create stores three providers. Each get
 * call pulls one value from every provider and passes them to newInstance, which calls the view
 * model's constructor. No dependency is resolved until get runs, so building the factory touches
 * none of them.
 */
package ai.evtalix.aircontrol2.feature.version;

import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApkProgressDialogViewModel_Factory implements Factory<ApkProgressDialogViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<VersionRepository> versionRepositoryProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private ApkProgressDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<VersionRepository> versionRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.versionRepositoryProvider = versionRepositoryProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ApkProgressDialogViewModel get() {
    // Providers are called in constructor-parameter order: application, version repository,
    // preferences helper. Whether each call yields a new object or a shared one depends on how
    // that provider was bound.
    return newInstance(applicationProvider.get(), versionRepositoryProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ApkProgressDialogViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<VersionRepository> versionRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ApkProgressDialogViewModel_Factory(applicationProvider, versionRepositoryProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the view model without a
   * factory instance or any providers.
   */
  public static ApkProgressDialogViewModel newInstance(Application application,
      VersionRepository versionRepository, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ApkProgressDialogViewModel(application, versionRepository, sharedPreferencesHelper);
  }
}
