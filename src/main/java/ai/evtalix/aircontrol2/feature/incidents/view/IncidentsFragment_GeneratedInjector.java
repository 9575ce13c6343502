/*
 * Declares the one method that injects dependencies into an IncidentsFragment instance.
 */
package ai.evtalix.aircontrol2.feature.incidents.view;

public interface IncidentsFragment_GeneratedInjector {
  void injectIncidentsFragment(IncidentsFragment incidentsFragment);
}
