/*
 * Holds the fully qualified name of MissionIndexViewModel as a string, matching the class key on
 * BindsModule.binds; keepFieldType is never read.
 */
package ai.evtalix.aircontrol2.feature.mission.view.index;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MissionIndexViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.mission.view.index.MissionIndexViewModel";

  @SuppressWarnings("unused")
  static MissionIndexViewModel keepFieldType;
}
