/*
 * Provides the KeyModule key-set entry's key as a class-name string, with keepFieldType holding a
 * reference to the class type.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker;

public final class MapLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MapLocationViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker.MapLocationViewModel";
}
