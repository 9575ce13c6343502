package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type;

/**
 * Injection entry point for LaancTypeDialog; FragmentC implements it to fill the dialog's injected
 * fields.
 */
public interface LaancTypeDialog_GeneratedInjector {
  void injectLaancTypeDialog(LaancTypeDialog laancTypeDialog);
}
