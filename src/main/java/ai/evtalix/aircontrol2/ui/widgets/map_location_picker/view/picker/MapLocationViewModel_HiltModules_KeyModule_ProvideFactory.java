/*
 * Dagger factory for KeyModule's key-set entry. create returns one shared instance, and get and
 * provide both pass through to KeyModule.provide, so every call gives true.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker;

import dagger.internal.Factory;

public final class MapLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapLocationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the shared factory lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    static final MapLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
