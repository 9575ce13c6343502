/*
 * Gives the class-name string for the key-set entry's lazy key; the typed field keeps
 * DJIUploaderViewModel referenced.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

public final class DJIUploaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DJIUploaderViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DJIUploaderViewModel";
}
