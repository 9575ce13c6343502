/*
 * Holds RegisterViewModel's fully qualified name as the string form of the KeyModule map key.
 */
package ai.evtalix.aircontrol2.feature.login.view.register;

public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.login.view.register.RegisterViewModel";

  static RegisterViewModel keepFieldType;
}
