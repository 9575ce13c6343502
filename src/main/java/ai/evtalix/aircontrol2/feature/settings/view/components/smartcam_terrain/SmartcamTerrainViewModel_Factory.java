/*
 * Builds SmartcamTerrainViewModel instances for Dagger from two providers, one for the Application
 * and one for the SmartcamImportRepository. create wraps the providers, and get asks both of them
 * for a value on every call and hands the values to newInstance.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain;

import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartcamTerrainViewModel_Factory implements Factory<SmartcamTerrainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SmartcamImportRepository> smartcamImportRepositoryProvider;

  // Private, so the only way to get a factory is through create.
  private SmartcamTerrainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SmartcamImportRepository> smartcamImportRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.smartcamImportRepositoryProvider = smartcamImportRepositoryProvider;
  }

  @Override
  public SmartcamTerrainViewModel get() {
    // Each call builds a new view model. Whether the two arguments are new objects or shared ones
    // depends on how the providers behind them are bound.
    return newInstance(applicationProvider.get(), smartcamImportRepositoryProvider.get());
  }

  public static SmartcamTerrainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SmartcamImportRepository> smartcamImportRepositoryProvider) {
    return new SmartcamTerrainViewModel_Factory(applicationProvider, smartcamImportRepositoryProvider);
  }

  public static SmartcamTerrainViewModel newInstance(Application application,
      SmartcamImportRepository smartcamImportRepository) {
    return new SmartcamTerrainViewModel(application, smartcamImportRepository);
  }
}
