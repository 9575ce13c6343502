/*
 * Supplies the class name string that stands for BasicStreamViewModel as the lazy map key of the
 * BindsModule binding.
 */
package ai.evtalix.aircontrol2.feature.livestream.basic_stream;

public final class BasicStreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BasicStreamViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.livestream.basic_stream.BasicStreamViewModel";
}
