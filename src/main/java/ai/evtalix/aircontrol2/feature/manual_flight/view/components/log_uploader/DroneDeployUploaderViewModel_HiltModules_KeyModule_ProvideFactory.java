/*
 * Dagger factory for DroneDeployUploaderViewModel's key-set entry. get and provide forward to
 * KeyModule.provide, which returns true, and create returns one shared instance.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader;

import dagger.internal.Factory;

public final class DroneDeployUploaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DroneDeployUploaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DroneDeployUploaderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create() call, and its initializer runs once, so every caller shares
   * one factory.
   */
  private static final class InstanceHolder {
    static final DroneDeployUploaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DroneDeployUploaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
