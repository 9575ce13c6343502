/*
 * Supplies KeyModule's key-set value through one shared factory. create returns the holder's
 * singleton, and get boxes provide's result, which comes from KeyModule.provide and is always
 * true.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.details;

import dagger.internal.Factory;

public final class ManualFlightLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManualFlightLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManualFlightLogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is built only when the class is first used, so every create call
   * returns that one instance.
   */
  private static final class InstanceHolder {
    static final ManualFlightLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualFlightLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
