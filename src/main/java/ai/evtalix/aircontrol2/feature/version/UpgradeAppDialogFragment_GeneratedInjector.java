/*
 * Declares the method Hilt calls to inject dependencies into an UpgradeAppDialogFragment instance.
 */
package ai.evtalix.aircontrol2.feature.version;

public interface UpgradeAppDialogFragment_GeneratedInjector {
  void injectUpgradeAppDialogFragment(UpgradeAppDialogFragment upgradeAppDialogFragment);
}
