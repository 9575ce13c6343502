/*
 * Wraps KeyModule.provide() in a Dagger Factory of Boolean and hands out a single shared instance.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.search;

import dagger.internal.Factory;

public final class IncidentSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IncidentSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IncidentSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when create() first loads this holder, once, under JVM class
   * initialization rules.
   */
  private static final class InstanceHolder {
    static final IncidentSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncidentSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
