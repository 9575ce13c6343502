/*
 * Serves the key-set marker for RegisterConfirmationViewModel as a Factory of Boolean. get boxes
 * the value from KeyModule.provide, and create always returns one shared instance.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation;

import dagger.internal.Factory;

public final class RegisterConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegisterConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegisterConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on its first access, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final RegisterConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
