/*
 * Holds the class name string that serves as the lazy map key for the KeyModule entry.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select;

public final class ProfileSelectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileSelectViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.account.view.profile_select.ProfileSelectViewModel";
}
