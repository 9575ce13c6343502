/*
 * Supplies the class name behind BindsModule's lazy class key, with keepFieldType naming
 * SyncedLogsViewModel as the field type.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view;

public final class SyncedLogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SyncedLogsViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.synced_flights.view.SyncedLogsViewModel";
}
