/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. The create method returns a single
 * shared instance, and get boxes the constant true it receives.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.search;

import dagger.internal.Factory;

public final class AircraftSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AircraftSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AircraftSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only when create first touches INSTANCE, so the one instance is created lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    static final AircraftSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AircraftSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
