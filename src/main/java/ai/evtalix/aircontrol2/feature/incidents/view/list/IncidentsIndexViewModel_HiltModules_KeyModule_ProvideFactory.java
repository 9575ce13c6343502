/*
 * Supplies the true key-set entry for IncidentsIndexViewModel as a Factory. create() returns one
 * shared instance, built on first access through the InstanceHolder class. get() boxes the value
 * returned by KeyModule.provide().
 */
package ai.evtalix.aircontrol2.feature.incidents.view.list;

import dagger.internal.Factory;

public final class IncidentsIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IncidentsIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IncidentsIndexViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IncidentsIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncidentsIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
