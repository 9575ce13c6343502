/*
 * Serves ResetPasswordViewModel's key-set marker as a Factory of Boolean. get boxes what
 * KeyModule.provide returns, and create hands back one shared instance.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password;

import dagger.internal.Factory;

public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on first access to INSTANCE, so the single factory is created lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
