/*
 * Gives the class-name string for the key-set entry's lazy key; the typed static field keeps
 * DroneDeployUploaderViewModel referenced.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

public final class DroneDeployUploaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DroneDeployUploaderViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DroneDeployUploaderViewModel";
}
