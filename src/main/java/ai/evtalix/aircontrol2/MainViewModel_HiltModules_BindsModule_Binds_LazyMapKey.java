package ai.evtalix.aircontrol2;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal MainViewModel's fully qualified name. The lazy key is resolved from this string.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.MainViewModel";

  static MainViewModel keepFieldType;
}
