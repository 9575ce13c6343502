package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone;

/**
 * Injection entry point for LaancPhoneConfirmDialog; FragmentC implements it to fill the dialog's injected
 * fields.
 */
public interface LaancPhoneConfirmDialog_GeneratedInjector {
  void injectLaancPhoneConfirmDialog(LaancPhoneConfirmDialog laancPhoneConfirmDialog);
}
