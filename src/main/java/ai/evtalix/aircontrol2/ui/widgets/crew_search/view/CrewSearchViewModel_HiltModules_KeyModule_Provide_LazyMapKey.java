/*
 * Supplies the KeyModule key-set entry's key as a class-name string, while keepFieldType keeps the
 * class type referenced.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.view;

public final class CrewSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CrewSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.ui.widgets.crew_search.view.CrewSearchViewModel";
}
