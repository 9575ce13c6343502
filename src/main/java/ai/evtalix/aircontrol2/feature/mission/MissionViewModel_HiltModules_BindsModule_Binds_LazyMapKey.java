package ai.evtalix.aircontrol2.feature.mission;

public final class MissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the map key type.
  static MissionViewModel keepFieldType;

  /**
   * Must stay equal to MissionViewModel's fully qualified name, because that string is the map
   * key.
   */
  @SuppressWarnings("deprecation")
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.mission.MissionViewModel";
}
