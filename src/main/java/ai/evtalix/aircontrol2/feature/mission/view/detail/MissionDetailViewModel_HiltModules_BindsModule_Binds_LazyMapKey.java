package ai.evtalix.aircontrol2.feature.mission.view.detail;

import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidXHiltProcessor")
@SuppressWarnings({
    "rawtypes",
    "cast"
})
public final class MissionDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MissionDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.mission.view.detail.MissionDetailViewModel";
}
