/*
 * Gives the KeyModule key-set entry its key as the full class-name string, and keepFieldType keeps
 * the class type referenced.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation;

public final class MapLocationSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MapLocationSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation.MapLocationSelectorViewModel";
}
