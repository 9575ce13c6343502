/*
 * Supplies KeyModule's true flag to Dagger through a single shared factory.
 */
package ai.evtalix.aircontrol2.feature.smartcam.components;

import dagger.internal.Factory;

public final class SmartcamSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns one instance, which the holder class builds on first use under the JVM's class
   * initialization lock.
   */
  public static SmartcamSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartcamSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SmartcamSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartcamSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
