/*
 * Dagger factory for FlightSelectorViewModel's key-set entry. get and provide both forward to
 * KeyModule.provide, which returns true, and create returns one shared instance.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector;

import dagger.internal.Factory;

public final class FlightSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create() call, and the JVM runs its initializer once, so every caller
   * gets the same factory.
   */
  private static final class InstanceHolder {
    static final FlightSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
