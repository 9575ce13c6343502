/*
 * Dagger factory for DJIUploaderViewModel's key-set entry. get and provide both return
 * KeyModule.provide's constant true, and create hands out a single shared instance.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import dagger.internal.Factory;

public final class DJIUploaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DJIUploaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DJIUploaderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create() call, and the JVM initializes it once, so all callers receive the
   * same factory object.
   */
  private static final class InstanceHolder {
    static final DJIUploaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DJIUploaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
