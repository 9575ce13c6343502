package ai.evtalix.aircontrol2.feature.account.view.logout;

/**
 * A class to get a map key.
 */
public final class LogoutProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LogoutProfileViewModel keepFieldType;

  /**
   * Must stay equal to LogoutProfileViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.account.view.logout.LogoutProfileViewModel";
}
