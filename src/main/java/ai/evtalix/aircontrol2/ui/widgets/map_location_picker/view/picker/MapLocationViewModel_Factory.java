/*
 * Builds MapLocationViewModel instances for Dagger from two providers, one for a SearchRepository
 * and one for a SettingsDataStore, both held from create onward. Each get call resolves both
 * providers and hands the results to newInstance, which passes them to the constructor in the same
 * order.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker;

import ai.evtalix.aircontrol2.feature.search.repository.SearchRepository;
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapLocationViewModel_Factory implements Factory<MapLocationViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private MapLocationViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public MapLocationViewModel get() {
    // Both providers are read on every call, so each new view model receives whatever instances
    // the providers return at that moment. The argument order must match the constructor:
    // repository first, then settings.
    return newInstance(searchRepositoryProvider.get(), settingsDataStoreProvider.get());
  }

  public static MapLocationViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new MapLocationViewModel_Factory(searchRepositoryProvider, settingsDataStoreProvider);
  }

  public static MapLocationViewModel newInstance(SearchRepository searchRepository,
      SettingsDataStore settingsDataStore) {
    return new MapLocationViewModel(searchRepository, settingsDataStore);
  }
}
