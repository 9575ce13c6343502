/*
 * Exposes KeyModule.provide as a Dagger factory for BasicStreamViewModel's key set entry, and get
 * boxes that constant true.
 */
package ai.evtalix.aircontrol2.feature.livestream.basic_stream;

import dagger.internal.Factory;

public final class BasicStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BasicStreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one shared instance serves every caller; the holder class
    // creates it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BasicStreamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BasicStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasicStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
