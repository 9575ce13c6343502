/*
 * Gives the lazy class key of BindsModule.binds as AuthDetailViewModel's fully qualified class
 * name.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail;

public final class AuthDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel";

  static AuthDetailViewModel keepFieldType;
}
