/*
 * Keeps the LogViewModel class name as the string form of the key-set entry's lazy class key.
 */
package ai.evtalix.aircontrol2.feature.log.view;

public final class LogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.log.view.LogViewModel";

  static LogViewModel keepFieldType;
}
