/*
 * Entry point through which a Hilt component fills a LoginFragment's injected members.
 */
package ai.evtalix.aircontrol2.feature.login.view;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
