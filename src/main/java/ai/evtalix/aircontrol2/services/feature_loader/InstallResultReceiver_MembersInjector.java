/*
 * Fills the dynamicFeatureLoader field of an InstallResultReceiver that already exists. create
 * wraps a provider, and each injectMembers call fetches one loader and hands it to the static
 * injectDynamicFeatureLoader.
 */
package ai.evtalix.aircontrol2.services.feature_loader;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InstallResultReceiver_MembersInjector implements MembersInjector<InstallResultReceiver> {
  private final Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider;

  private InstallResultReceiver_MembersInjector(
      Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider) {
    this.dynamicFeatureLoaderProvider = dynamicFeatureLoaderProvider;
  }

  @Override
  public void injectMembers(InstallResultReceiver instance) {
    injectDynamicFeatureLoader(instance, dynamicFeatureLoaderProvider.get());
  }

  public static MembersInjector<InstallResultReceiver> create(
      Provider<DynamicFeatureLoader> dynamicFeatureLoaderProvider) {
    return new InstallResultReceiver_MembersInjector(dynamicFeatureLoaderProvider);
  }

  public static void injectDynamicFeatureLoader(InstallResultReceiver instance,
      DynamicFeatureLoader dynamicFeatureLoader) {
    // Assigns the field directly, so it cannot be private. A repeated call overwrites the earlier
    // loader.
    instance.dynamicFeatureLoader = dynamicFeatureLoader;
  }
}
