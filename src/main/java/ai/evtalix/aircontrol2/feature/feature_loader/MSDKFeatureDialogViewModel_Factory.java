/*
 * Builds MSDKFeatureDialogViewModel for Dagger from three providers: an Application, a dynamic
 * feature loader and a shared-preferences helper. The create method stores the providers. Each get
 * call reads all three and passes them in constructor order to newInstance, which calls the view
 * model constructor.
 */
package ai.evtalix.aircontrol2.feature.feature_loader;

import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MSDKFeatureDialogViewModel_Factory implements Factory<MSDKFeatureDialogViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * Private, so instances come only through create.
   */
  private MSDKFeatureDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.dynamicFeatureLoaderProvider = dynamicFeatureLoaderProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public MSDKFeatureDialogViewModel get() {
    // Each call reads the providers again, so the arguments follow each binding's own scoping.
    return newInstance(applicationProvider.get(), dynamicFeatureLoaderProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static MSDKFeatureDialogViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new MSDKFeatureDialogViewModel_Factory(applicationProvider, dynamicFeatureLoaderProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Static, so callers that hold the dependencies directly can build the view model without
   * providers.
   */
  public static MSDKFeatureDialogViewModel newInstance(Application application,
      DynamicFeatureLoader dynamicFeatureLoader,
      SharedPreferencesHelper sharedPreferencesHelper) {
    return new MSDKFeatureDialogViewModel(application, dynamicFeatureLoader, sharedPreferencesHelper);
  }
}
