/*
 * Supplies KeyModule's map value through Dagger's Factory interface. create returns one shared
 * instance, and get boxes the result of KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.selector;

import dagger.internal.Factory;

public final class AccountSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java class initialisation builds INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final AccountSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
