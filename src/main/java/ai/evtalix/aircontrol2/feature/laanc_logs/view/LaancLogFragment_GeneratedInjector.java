/*
 * Declares the method a Hilt component uses to inject dependencies into a LaancLogFragment.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view;

public interface LaancLogFragment_GeneratedInjector {
  void injectLaancLogFragment(LaancLogFragment laancLogFragment);
}
