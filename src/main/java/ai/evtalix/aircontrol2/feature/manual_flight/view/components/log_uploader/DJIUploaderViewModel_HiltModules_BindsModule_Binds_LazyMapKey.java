/*
 * Gives the class-name string used as the binds entry's lazy key; the typed field keeps
 * DJIUploaderViewModel referenced.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

public final class DJIUploaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DJIUploaderViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DJIUploaderViewModel";
}
