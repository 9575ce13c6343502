/*
 * Supplies the Boolean entry for MaintenanceIndexViewModel in the key set as a Factory. The static
 * provide and the Factory get method both delegate to KeyModule.provide, so they return the same
 * value.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.list;

import dagger.internal.Factory;

public final class MaintenanceIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into the Boolean that Factory requires.
    return provide();
  }

  public static MaintenanceIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single shared instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceIndexViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Creation waits until create first reads INSTANCE, and the JVM runs this class initialization
   * only once.
   */
  private static final class InstanceHolder {
    static final MaintenanceIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
