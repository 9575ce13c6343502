/*
 * Keeps the LogExplorerViewModel class name as the string form of the key-set entry's lazy class
 * key.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_explorer;

public final class LogExplorerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.log.view.log_explorer.LogExplorerViewModel";

  static LogExplorerViewModel keepFieldType;
}
