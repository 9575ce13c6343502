/*
 * Supplies the true key-set entry for IncidentEditViewModel as a Factory. create() returns one
 * shared instance, built on first access through the InstanceHolder class. get() boxes the value
 * returned by KeyModule.provide().
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit;

import dagger.internal.Factory;

public final class IncidentEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IncidentEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IncidentEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IncidentEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncidentEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
