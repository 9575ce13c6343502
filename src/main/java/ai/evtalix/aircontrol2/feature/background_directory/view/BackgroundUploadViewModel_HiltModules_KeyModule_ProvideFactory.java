/*
 * Supplies KeyModule's boolean entry through the Factory interface: get() calls the static
 * provide(), which returns KeyModule.provide(). The factory holds no state, so create() hands back
 * one shared instance.
 */
package ai.evtalix.aircontrol2.feature.background_directory.view;

import dagger.internal.Factory;

public final class BackgroundUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BackgroundUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BackgroundUploadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it, and Java class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    static final BackgroundUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackgroundUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
