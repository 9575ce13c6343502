/*
 * Dagger factory for MapLocationSelectorViewModel, which needs no dependencies. create hands back
 * one shared factory, while get builds a new view model on every call through newInstance.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation;

import dagger.internal.Factory;

public final class MapLocationSelectorViewModel_Factory implements Factory<MapLocationSelectorViewModel> {
  @Override
  public MapLocationSelectorViewModel get() {
    return newInstance();
  }

  public static MapLocationSelectorViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapLocationSelectorViewModel newInstance() {
    return new MapLocationSelectorViewModel();
  }

  /**
   * Lazy holder: the shared factory is created only when create first loads this class.
   */
  private static final class InstanceHolder {
    static final MapLocationSelectorViewModel_Factory INSTANCE = new MapLocationSelectorViewModel_Factory();
  }
}
