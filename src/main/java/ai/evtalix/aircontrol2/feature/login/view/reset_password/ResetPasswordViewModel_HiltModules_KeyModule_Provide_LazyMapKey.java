/*
 * Holds ResetPasswordViewModel's fully qualified name as the string form of the KeyModule lazy map
 * key.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password;

public final class ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.login.view.reset_password.ResetPasswordViewModel";

  static ResetPasswordViewModel keepFieldType;
}
