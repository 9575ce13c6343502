/*
 * Declares the method Hilt calls to inject dependencies into an RCUpgradeDialogFragment instance.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs;

public interface RCUpgradeDialogFragment_GeneratedInjector {
  void injectRCUpgradeDialogFragment(RCUpgradeDialogFragment rCUpgradeDialogFragment);
}
