/*
 * Supplies the true key-set entry for IncidentDetailViewModel as a Factory. create() returns one
 * shared instance, built on first access through the InstanceHolder class. get() boxes the value
 * returned by KeyModule.provide().
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail;

import dagger.internal.Factory;

public final class IncidentDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IncidentDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IncidentDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IncidentDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncidentDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
