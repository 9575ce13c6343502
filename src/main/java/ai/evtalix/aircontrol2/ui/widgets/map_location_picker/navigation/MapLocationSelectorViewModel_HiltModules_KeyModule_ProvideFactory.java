/*
 * Dagger factory for KeyModule's boolean key-set entry. create always returns the same instance,
 * and both get and provide delegate to KeyModule.provide, so each call returns true.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation;

import dagger.internal.Factory;

public final class MapLocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapLocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapLocationSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class creates the single factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final MapLocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapLocationSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
