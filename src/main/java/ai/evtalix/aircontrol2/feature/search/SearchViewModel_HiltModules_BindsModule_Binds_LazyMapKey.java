/*
 * Stores SearchViewModel's fully qualified name as the string form of the BindsModule class key;
 * keepFieldType is never read.
 */
package ai.evtalix.aircontrol2.feature.search;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.search.SearchViewModel";

  @SuppressWarnings("unused")
  static SearchViewModel keepFieldType;
}
