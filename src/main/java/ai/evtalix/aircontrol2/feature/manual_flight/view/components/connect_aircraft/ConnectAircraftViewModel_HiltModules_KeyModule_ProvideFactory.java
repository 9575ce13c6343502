/*
 * Supplies the boolean that KeyModule adds to the key set, through one shared factory instance.
 * get boxes the result of provide, and provide delegates to KeyModule.provide, so it is always
 * true.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft;

import dagger.internal.Factory;

public final class ConnectAircraftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectAircraftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectAircraftViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized once, on the first create call, so every call returns the same
   * INSTANCE.
   */
  private static final class InstanceHolder {
    static final ConnectAircraftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectAircraftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
