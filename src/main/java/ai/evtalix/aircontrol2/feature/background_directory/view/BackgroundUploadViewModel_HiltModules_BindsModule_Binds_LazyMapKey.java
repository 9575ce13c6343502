package ai.evtalix.aircontrol2.feature.background_directory.view;

/**
 * Holds the class name used as the lazy map key of {@link BackgroundUploadViewModel}.
 */
public final class BackgroundUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified name of BackgroundUploadViewModel, or the key lookup misses.
   */
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.background_directory.view.BackgroundUploadViewModel";

  static BackgroundUploadViewModel keepFieldType;
}
