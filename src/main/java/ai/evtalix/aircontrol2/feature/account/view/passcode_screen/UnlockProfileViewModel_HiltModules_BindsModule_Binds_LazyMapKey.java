package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

/**
 * A class to get a map key.
 */
public final class UnlockProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UnlockProfileViewModel keepFieldType;

  /**
   * Must stay equal to UnlockProfileViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.account.view.passcode_screen.UnlockProfileViewModel";
}
