package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

/**
 * A class to get a map key.
 */
public final class RemovePasscodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RemovePasscodeViewModel keepFieldType;

  /**
   * Must stay equal to RemovePasscodeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.account.view.passcode_screen.RemovePasscodeViewModel";
}
