/*
 * Holds the class-name string that Dagger uses as the lazy map key for the BindsModule entry.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Must equal the fully qualified name of ConnectionDetailViewModel, or the lazy key no longer
  // matches it.
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.connections.view.detail.ConnectionDetailViewModel";

  // Never read; it only references the view model type.
  @SuppressWarnings("unused")
  static ConnectionDetailViewModel keepFieldType;
}
