/*
 * Builds RestartAppViewModel instances for Dagger: create wraps a SettingsDataStore provider, and
 * each get call pulls a store from that provider and hands it to newInstance, which calls the
 * constructor.
 */
package ai.evtalix.aircontrol2.ui.widgets.restart_app;

import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RestartAppViewModel_Factory implements Factory<RestartAppViewModel> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private RestartAppViewModel_Factory(Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public RestartAppViewModel get() {
    // The provider is asked again on every call, so whether view models share one store depends on
    // how that binding is scoped.
    return newInstance(settingsDataStoreProvider.get());
  }

  public static RestartAppViewModel_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new RestartAppViewModel_Factory(settingsDataStoreProvider);
  }

  public static RestartAppViewModel newInstance(SettingsDataStore settingsDataStore) {
    return new RestartAppViewModel(settingsDataStore);
  }
}
