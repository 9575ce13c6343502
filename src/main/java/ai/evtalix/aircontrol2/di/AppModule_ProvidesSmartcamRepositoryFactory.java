/*
 * Assembles the SmartcamRepository from eight inputs: Context, SettingsDataStore,
 * DroneConnectionMonitor, SmartcamSettingStore, EvtalixAccountRepository,
 * SmartcamImportRepository, SmartcamKmlRepository and LocationService. This is the widest set of
 * dependencies in this group. get() calls every provider in field order and passes the results to
 * AppModule.providesSmartcamRepository through the static helper, which throws if the module
 * returns null. The factory holds only final references and keeps no result, so every get() builds
 * the dependency values and the repository again, unless the providers or module hand back shared
 * instances.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamKmlRepository;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;
import ai.evtalix.aircontrol2.services.location.LocationService;
import ai.evtalix.common.drone.DroneConnectionMonitor;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Constructed only through create(). The private constructor stores the module and eight providers
 * without calling any of them, so building the factory creates no dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesSmartcamRepositoryFactory implements Factory<SmartcamRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<DroneConnectionMonitor> droneConnectionMonitorProvider;

  private final Provider<SmartcamSettingStore> smartcamSettingStoreProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<SmartcamImportRepository> smartcamImportRepositoryProvider;

  private final Provider<SmartcamKmlRepository> smartcamKmlRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  // Parameters follow the module method's argument order, and create(), get() and the static
  // helper rely on that order. Adding a dependency means updating all four together.
  private AppModule_ProvidesSmartcamRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<SmartcamSettingStore> smartcamSettingStoreProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<SmartcamImportRepository> smartcamImportRepositoryProvider,
      Provider<SmartcamKmlRepository> smartcamKmlRepositoryProvider,
      Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.droneConnectionMonitorProvider = droneConnectionMonitorProvider;
    this.smartcamSettingStoreProvider = smartcamSettingStoreProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.smartcamImportRepositoryProvider = smartcamImportRepositoryProvider;
    this.smartcamKmlRepositoryProvider = smartcamKmlRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public SmartcamRepository get() {
    // Each provider is asked once per call, left to right, with Context first and LocationService
    // last. If one provider throws, the later ones are not reached and no repository is built.
    return providesSmartcamRepository(module, contextProvider.get(), settingsDataStoreProvider.get(), droneConnectionMonitorProvider.get(), smartcamSettingStoreProvider.get(), evtalixAccountRepositoryProvider.get(), smartcamImportRepositoryProvider.get(), smartcamKmlRepositoryProvider.get(), locationServiceProvider.get());
  }

  public static AppModule_ProvidesSmartcamRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<DroneConnectionMonitor> droneConnectionMonitorProvider,
      Provider<SmartcamSettingStore> smartcamSettingStoreProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<SmartcamImportRepository> smartcamImportRepositoryProvider,
      Provider<SmartcamKmlRepository> smartcamKmlRepositoryProvider,
      Provider<LocationService> locationServiceProvider) {
    return new AppModule_ProvidesSmartcamRepositoryFactory(module, contextProvider, settingsDataStoreProvider, droneConnectionMonitorProvider, smartcamSettingStoreProvider, evtalixAccountRepositoryProvider, smartcamImportRepositoryProvider, smartcamKmlRepositoryProvider, locationServiceProvider);
  }

  public static SmartcamRepository providesSmartcamRepository(AppModule instance,
      Context context,
      SettingsDataStore settingsDataStore,
      DroneConnectionMonitor droneConnectionMonitor,
      SmartcamSettingStore smartcamSettingStore,
      EvtalixAccountRepository evtalixAccountRepository,
      SmartcamImportRepository smartcamImportRepository,
      SmartcamKmlRepository smartcamKmlRepository,
      LocationService locationService) {
    // The module method's result is checked here. A null raises a NullPointerException at this
    // point instead of an unchecked null flowing into the classes that depend on the repository.
    return Preconditions.checkNotNullFromProvides(instance.providesSmartcamRepository(context, settingsDataStore, droneConnectionMonitor, smartcamSettingStore, evtalixAccountRepository, smartcamImportRepository, smartcamKmlRepository, locationService));
  }
}
