/*
 * Supplies KeyModule's true flag to Dagger through one shared factory object.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain;

import dagger.internal.Factory;

public final class SmartcamTerrainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance every time. The holder class creates it on first use, under the
   * JVM's class initialization lock.
   */
  public static SmartcamTerrainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartcamTerrainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SmartcamTerrainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartcamTerrainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
