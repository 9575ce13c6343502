/*
 * Supplies KeyModule's constant true as a Boolean factory. create always returns one shared
 * instance, which a nested holder class creates the first time it is touched.
 */
package ai.evtalix.aircontrol2.feature.log.view.flight_logs;

import dagger.internal.Factory;

public final class LocalFlightLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide is autoboxed here to satisfy Factory<Boolean>.
    return provide();
  }

  public static LocalFlightLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocalFlightLogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocalFlightLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalFlightLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
