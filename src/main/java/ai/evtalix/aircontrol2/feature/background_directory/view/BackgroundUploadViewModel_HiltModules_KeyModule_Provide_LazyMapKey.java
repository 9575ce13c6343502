package ai.evtalix.aircontrol2.feature.background_directory.view;

/**
 * Holds the class name used as the lazy map key of {@link BackgroundUploadViewModel}.
 */
public final class BackgroundUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same name as the binds module's key. Both must match for the lookup to succeed.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.background_directory.view.BackgroundUploadViewModel";

  static BackgroundUploadViewModel keepFieldType;
}
