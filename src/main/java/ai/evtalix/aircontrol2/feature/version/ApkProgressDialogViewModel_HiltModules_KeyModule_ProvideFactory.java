/*
 * Supplies KeyModule's boolean to Dagger. get and provide both delegate to KeyModule.provide, so
 * every call returns true. create returns one shared instance, kept in a nested holder class that
 * is initialised on first access.
 */
package ai.evtalix.aircontrol2.feature.version;

import dagger.internal.Factory;

public final class ApkProgressDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApkProgressDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApkProgressDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ApkProgressDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApkProgressDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
