/*
 * Holds RegisterConfirmationViewModel's fully qualified name as the string form of the BindsModule
 * lazy map key.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation;

public final class RegisterConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.login.view.register_confirmation.RegisterConfirmationViewModel";

  static RegisterConfirmationViewModel keepFieldType;
}
