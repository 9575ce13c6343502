/*
 * Supplies KeyModule's map value through Dagger's Factory interface. create returns one shared
 * instance, and get boxes the boolean from KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup;

import dagger.internal.Factory;

public final class SmartcamSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartcamSetupViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartcamSetupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java class initialisation creates INSTANCE once, when create first touches this holder.
   */
  private static final class InstanceHolder {
    static final SmartcamSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartcamSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
