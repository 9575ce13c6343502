/*
 * Supplies KeyModule's boolean to Dagger. get and provide both delegate to KeyModule.provide, so
 * every call returns true. create returns one shared instance, kept in a nested holder class that
 * is initialised on first access.
 */
package ai.evtalix.aircontrol2.feature.version.dialogs;

import dagger.internal.Factory;

public final class RCUpgradeDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RCUpgradeDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RCUpgradeDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RCUpgradeDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RCUpgradeDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
