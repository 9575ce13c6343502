/*
 * Supplies KeyModule's value as a Dagger factory. get() boxes the true returned by
 * KeyModule.provide(), and create() hands out one shared instance.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.search;

import dagger.internal.Factory;

public final class ManualFlightSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManualFlightSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManualFlightSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on the first create() call, so all callers share it without
   * locking.
   */
  private static final class InstanceHolder {
    static final ManualFlightSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualFlightSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
