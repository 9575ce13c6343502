/*
 * Creates SettingsViewModel objects on demand for Dagger from seven providers. create stores the
 * providers, and each get reads one value from every provider in constructor order. Those values
 * go to newInstance, which invokes the SettingsViewModel constructor. The factory holds no view
 * model or dependency between calls, so whether get supplies shared or new dependencies depends
 * only on the providers given to create.
 */
package ai.evtalix.aircontrol2.feature.settings.view;

import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository;
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler;
import ai.evtalix.aircontrol2.theme.ThemeDataStore;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<SmartcamRepository> smartcamRepositoryProvider;

  private final Provider<DynamicFeatureLoader> featureLoaderProvider;

  private final Provider<AutoNotificationHandler> autoNotificationHandlerProvider;

  /**
   * This is the sixth constructor argument; field order mirrors the constructor's parameter order.
   */
  private final Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider;

  private final Provider<ThemeDataStore> themeDataStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<SmartcamRepository> smartcamRepositoryProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider,
      Provider<ThemeDataStore> themeDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.smartcamRepositoryProvider = smartcamRepositoryProvider;
    this.featureLoaderProvider = featureLoaderProvider;
    this.autoNotificationHandlerProvider = autoNotificationHandlerProvider;
    this.backgroundUploadRepositoryProvider = backgroundUploadRepositoryProvider;
    this.themeDataStoreProvider = themeDataStoreProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are called left to right, in the order the constructor expects. If any provider
    // throws, creation stops before the view model exists. Because this runs on every call, each
    // get yields a separate SettingsViewModel.
    return newInstance(applicationProvider.get(), settingsDataStoreProvider.get(), smartcamRepositoryProvider.get(), featureLoaderProvider.get(), autoNotificationHandlerProvider.get(), backgroundUploadRepositoryProvider.get(), themeDataStoreProvider.get());
  }

  /**
   * Takes providers rather than objects, so building the dependencies waits until get runs.
   * Arguments are wired by position, and all seven have distinct types.
   */
  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<SmartcamRepository> smartcamRepositoryProvider,
      Provider<DynamicFeatureLoader> featureLoaderProvider,
      Provider<AutoNotificationHandler> autoNotificationHandlerProvider,
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider,
      Provider<ThemeDataStore> themeDataStoreProvider) {
    return new SettingsViewModel_Factory(applicationProvider, settingsDataStoreProvider, smartcamRepositoryProvider, featureLoaderProvider, autoNotificationHandlerProvider, backgroundUploadRepositoryProvider, themeDataStoreProvider);
  }

  /**
   * Static entry point for code that already holds all seven objects and has no providers.
   */
  public static SettingsViewModel newInstance(Application application,
      SettingsDataStore settingsDataStore, SmartcamRepository smartcamRepository,
      DynamicFeatureLoader featureLoader, AutoNotificationHandler autoNotificationHandler,
      BackgroundDirectoryRepository backgroundUploadRepository, ThemeDataStore themeDataStore) {
    return new SettingsViewModel(application, settingsDataStore, smartcamRepository, featureLoader, autoNotificationHandler, backgroundUploadRepository, themeDataStore);
  }
}
