/*
 * Dagger factory for KeyModule's boolean. get() boxes the true from KeyModule.provide(), and
 * create() returns the single instance held in InstanceHolder.
 */
package ai.evtalix.aircontrol2.feature.map;

import dagger.internal.Factory;

public final class AirspaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AirspaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AirspaceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, on first access, so every create() caller shares it.
   */
  private static final class InstanceHolder {
    static final AirspaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirspaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
