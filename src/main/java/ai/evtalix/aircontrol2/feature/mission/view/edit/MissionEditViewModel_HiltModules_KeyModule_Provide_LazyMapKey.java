package ai.evtalix.aircontrol2.feature.mission.view.edit;

import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidXHiltProcessor")
@SuppressWarnings({
    "rawtypes",
    "cast"
})
public final class MissionEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MissionEditViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.mission.view.edit.MissionEditViewModel";
}
