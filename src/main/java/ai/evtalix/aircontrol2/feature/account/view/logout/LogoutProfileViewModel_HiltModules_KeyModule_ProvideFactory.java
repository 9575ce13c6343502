/*
 * Supplies the key-set entry for LogoutProfileViewModel as a boxed Boolean by delegating to
 * KeyModule.provide, through one shared factory instance.
 */
package ai.evtalix.aircontrol2.feature.account.view.logout;

import dagger.internal.Factory;

public final class LogoutProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LogoutProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogoutProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers building INSTANCE until create first touches this holder; class initialization runs
   * once, so every create returns the same object.
   */
  private static final class InstanceHolder {
    static final LogoutProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogoutProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
