/*
 * Stores NetworkViewModel's fully qualified name as the string key for KeyModule.provide;
 * keepFieldType is never read.
 */
package ai.evtalix.aircontrol2.feature.network;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.network.NetworkViewModel";

  @SuppressWarnings("unused")
  static NetworkViewModel keepFieldType;
}
