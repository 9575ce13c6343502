package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

/**
 * A reference to the key of this binding.
 */
public final class ExternalAppUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the view model's fully qualified name exactly, or the key lookup fails.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.ExternalAppUploadViewModel";

  static ExternalAppUploadViewModel keepFieldType;
}
