/*
 * Holds the fully qualified class name used as the lazy map key for the KeyModule entry, next to a
 * static field typed as StreamOptionsViewModel.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog;

public final class StreamOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StreamOptionsViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog.StreamOptionsViewModel";
}
