/*
 * Holds the view model's fully qualified class name as the lazy class key string, plus a static
 * field of that type that is never assigned here.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain;

public final class SmartcamTerrainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SmartcamTerrainViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain.SmartcamTerrainViewModel";
}
