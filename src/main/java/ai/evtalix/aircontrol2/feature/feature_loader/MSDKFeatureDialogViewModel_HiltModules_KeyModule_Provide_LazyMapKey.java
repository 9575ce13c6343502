/*
 * Supplies MSDKFeatureDialogViewModel's fully qualified name as the string key for the KeyModule
 * lazy key-set entry.
 */
package ai.evtalix.aircontrol2.feature.feature_loader;

public final class MSDKFeatureDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.feature_loader.MSDKFeatureDialogViewModel";

  static MSDKFeatureDialogViewModel keepFieldType;
}
