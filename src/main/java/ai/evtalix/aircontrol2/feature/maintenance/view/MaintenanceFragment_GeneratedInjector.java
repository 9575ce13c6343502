/*
 * Declares the single method that fills in a MaintenanceFragment's injected dependencies.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view;

public interface MaintenanceFragment_GeneratedInjector {
  void injectMaintenanceFragment(MaintenanceFragment maintenanceFragment);
}
