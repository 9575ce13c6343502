/*
 * Stores SearchViewModel's fully qualified name as the string key for KeyModule.provide;
 * keepFieldType is never read.
 */
package ai.evtalix.aircontrol2.feature.search;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.search.SearchViewModel";

  @SuppressWarnings("unused")
  static SearchViewModel keepFieldType;
}
