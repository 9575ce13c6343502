/*
 * Supplies a MapSettingDataStore by passing the shared-preferences helper from one provider to
 * AppModule.providesMapSettingStore and null-checking what comes back.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.map.map_settings.data_store.MapSettingDataStore;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesMapSettingStoreFactory implements Factory<MapSettingDataStore> {
  private final AppModule module;

  // Provider for the single dependency, left unresolved until get() runs.
  private final Provider<SharedPreferencesHelper> sharedPrefsHelperProvider;

  private AppModule_ProvidesMapSettingStoreFactory(AppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider) {
    this.module = module;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  @Override
  public MapSettingDataStore get() {
    // The helper is fetched from its provider anew on each call, then handed to the module method.
    return providesMapSettingStore(module, sharedPrefsHelperProvider.get());
  }

  public static AppModule_ProvidesMapSettingStoreFactory create(AppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsHelperProvider) {
    return new AppModule_ProvidesMapSettingStoreFactory(module, sharedPrefsHelperProvider);
  }

  public static MapSettingDataStore providesMapSettingStore(AppModule instance,
      SharedPreferencesHelper sharedPrefsHelper) {
    // A null return from the module throws NullPointerException rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesMapSettingStore(sharedPrefsHelper));
  }
}
