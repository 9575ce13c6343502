/*
 * Creates SmartcamSettingsViewModel for Dagger from a single SmartcamRepository provider. create
 * wraps the provider, and get pulls a repository from it on every call and passes it to
 * newInstance.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components;

import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartcamSettingsViewModel_Factory implements Factory<SmartcamSettingsViewModel> {
  private final Provider<SmartcamRepository> smartcamRepositoryProvider;

  private SmartcamSettingsViewModel_Factory(
      Provider<SmartcamRepository> smartcamRepositoryProvider) {
    this.smartcamRepositoryProvider = smartcamRepositoryProvider;
  }

  @Override
  public SmartcamSettingsViewModel get() {
    // Returns a new view model on every call. Whether the repository is shared depends on how its
    // provider is bound.
    return newInstance(smartcamRepositoryProvider.get());
  }

  public static SmartcamSettingsViewModel_Factory create(
      Provider<SmartcamRepository> smartcamRepositoryProvider) {
    return new SmartcamSettingsViewModel_Factory(smartcamRepositoryProvider);
  }

  public static SmartcamSettingsViewModel newInstance(SmartcamRepository smartcamRepository) {
    return new SmartcamSettingsViewModel(smartcamRepository);
  }
}
