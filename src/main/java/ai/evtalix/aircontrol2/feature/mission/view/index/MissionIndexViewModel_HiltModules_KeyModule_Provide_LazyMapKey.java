/*
 * Holds MissionIndexViewModel's fully qualified name as the string key for KeyModule.provide;
 * keepFieldType is never read.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MissionIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.mission.view.index.MissionIndexViewModel";

  @SuppressWarnings("unused")
  static MissionIndexViewModel keepFieldType;
}
