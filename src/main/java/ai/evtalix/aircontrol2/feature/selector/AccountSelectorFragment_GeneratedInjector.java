package ai.evtalix.aircontrol2.feature.selector;

/**
 * Injection entry point for AccountSelectorFragment; the component that implements it fills the fragment's
 * fields.
 */
public interface AccountSelectorFragment_GeneratedInjector {
  void injectAccountSelectorFragment(AccountSelectorFragment accountSelectorFragment);
}
