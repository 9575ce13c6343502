/*
 * Supplies the Boolean entry for MaintenanceEditViewModel in the key set as a Factory. The Factory
 * methods and the static provide both delegate to KeyModule.provide, so they return the same
 * value.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit;

import dagger.internal.Factory;

public final class MaintenanceEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into the Boolean that Factory requires.
    return provide();
  }

  public static MaintenanceEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one shared instance from the holder, so the factory keeps no state of its
    // own.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class only when create first reads INSTANCE, and it runs that
   * initialization once even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final MaintenanceEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
