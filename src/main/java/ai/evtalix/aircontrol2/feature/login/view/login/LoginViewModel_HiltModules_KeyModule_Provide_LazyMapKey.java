package ai.evtalix.aircontrol2.feature.login.view.login;

/**
 * Holds the class name used as LoginViewModel's lazy key in the key module. The declared type of
 * keepFieldType refers to LoginViewModel itself.
 */
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.login.view.login.LoginViewModel";

  static LoginViewModel keepFieldType;
}
