/*
 * Exposes KeyModule's constant boolean through Dagger's Factory interface. create always hands
 * back one shared instance, and get passes the call on to KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.smartcam.view;

import dagger.internal.Factory;

public final class SmartcamOverlayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartcamOverlayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartcamOverlayViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialisation creates INSTANCE only once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final SmartcamOverlayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartcamOverlayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
