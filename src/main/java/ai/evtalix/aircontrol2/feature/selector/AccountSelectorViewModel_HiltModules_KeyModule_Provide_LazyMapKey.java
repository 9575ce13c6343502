/*
 * Records the KeyModule entry's lazy class key as a class name, with a field that keeps the type
 * referenced.
 */
package ai.evtalix.aircontrol2.feature.selector;

public final class AccountSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel";
}
