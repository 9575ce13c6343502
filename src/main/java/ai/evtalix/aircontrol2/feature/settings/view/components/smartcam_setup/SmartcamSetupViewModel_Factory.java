/*
 * Builds SmartcamSetupViewModel instances for Dagger from a single import repository provider.
 * create stores the provider, get reads it, and newInstance calls the constructor with the result.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup;

import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartcamSetupViewModel_Factory implements Factory<SmartcamSetupViewModel> {
  private final Provider<SmartcamImportRepository> smartcamImportRepositoryProvider;

  private SmartcamSetupViewModel_Factory(
      Provider<SmartcamImportRepository> smartcamImportRepositoryProvider) {
    this.smartcamImportRepositoryProvider = smartcamImportRepositoryProvider;
  }

  @Override
  public SmartcamSetupViewModel get() {
    // The provider is read on each call, so every get returns a new view model. Whether the
    // repository is shared is decided by that provider.
    return newInstance(smartcamImportRepositoryProvider.get());
  }

  public static SmartcamSetupViewModel_Factory create(
      Provider<SmartcamImportRepository> smartcamImportRepositoryProvider) {
    return new SmartcamSetupViewModel_Factory(smartcamImportRepositoryProvider);
  }

  public static SmartcamSetupViewModel newInstance(
      SmartcamImportRepository smartcamImportRepository) {
    return new SmartcamSetupViewModel(smartcamImportRepository);
  }
}
