/*
 * Holds the class name used as LoginViewModel's lazy key in the binds module. The declared type of
 * keepFieldType refers to LoginViewModel itself.
 */
package ai.evtalix.aircontrol2.feature.login.view.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.login.view.login.LoginViewModel";

  static LoginViewModel keepFieldType;
}
