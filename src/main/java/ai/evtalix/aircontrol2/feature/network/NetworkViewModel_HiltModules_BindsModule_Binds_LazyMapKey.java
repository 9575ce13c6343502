/*
 * Stores NetworkViewModel's fully qualified name as the string form of the BindsModule class key;
 * keepFieldType is never read.
 */
package ai.evtalix.aircontrol2.feature.network;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.network.NetworkViewModel";

  @SuppressWarnings("unused")
  static NetworkViewModel keepFieldType;
}
