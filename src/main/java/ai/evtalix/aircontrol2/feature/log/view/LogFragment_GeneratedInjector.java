/*
 * Declares the single method through which a LogFragment instance receives its injected
 * dependencies.
 */
package ai.evtalix.aircontrol2.feature.log.view;

public interface LogFragment_GeneratedInjector {
  void injectLogFragment(LogFragment logFragment);
}
