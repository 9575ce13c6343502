package ai.evtalix.aircontrol2;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.MainViewModel";

  /**
   * Referencing MainViewModel keeps its class and name under code shrinking.
   */
  static MainViewModel keepFieldType;
}
