/*
 * Supplies the key-set entry for UnlockProfileViewModel as a boxed Boolean by delegating to
 * KeyModule.provide, through one shared factory.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

import dagger.internal.Factory;

public final class UnlockProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnlockProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnlockProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on the first read through create. Because class initialization runs only
   * once, every create returns that same object.
   */
  private static final class InstanceHolder {
    static final UnlockProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnlockProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
