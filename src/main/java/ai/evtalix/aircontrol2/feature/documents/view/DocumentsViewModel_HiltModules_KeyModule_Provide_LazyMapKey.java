/*
 * Holds the class-name string that Dagger uses as the lazy map key for the KeyModule entry.
 */
package ai.evtalix.aircontrol2.feature.documents.view;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DocumentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Must match the BindsModule key string so both entries refer to the same class.
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.documents.view.DocumentsViewModel";

  @SuppressWarnings("unused")
  static DocumentsViewModel keepFieldType;
}
