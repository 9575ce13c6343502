package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

/**
 * A class to get a map key.
 */
public final class ProfileSetPasscodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileSetPasscodeViewModel keepFieldType;

  /**
   * Must stay equal to ProfileSetPasscodeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.account.view.passcode_screen.ProfileSetPasscodeViewModel";
}
