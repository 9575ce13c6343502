package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

/**
 * A reference to the key of this binding.
 */
public final class ExternalAppUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name; update it when moving or renaming the class.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.ExternalAppUploadViewModel";

  static ExternalAppUploadViewModel keepFieldType;
}
