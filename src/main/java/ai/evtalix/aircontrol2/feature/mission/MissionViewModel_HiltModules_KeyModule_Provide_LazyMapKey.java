package ai.evtalix.aircontrol2.feature.mission;

public final class MissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the map key type.
  static MissionViewModel keepFieldType;

  /**
   * Same string as the binds-module key, so both maps use one key.
   */
  @SuppressWarnings("deprecation")
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.mission.MissionViewModel";
}
