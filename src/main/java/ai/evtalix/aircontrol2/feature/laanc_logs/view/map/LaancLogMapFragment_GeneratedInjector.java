/*
 * Declares the entry point Hilt calls to inject dependencies into a LaancLogMapFragment.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.map;

public interface LaancLogMapFragment_GeneratedInjector {
  void injectLaancLogMapFragment(LaancLogMapFragment laancLogMapFragment);
}
