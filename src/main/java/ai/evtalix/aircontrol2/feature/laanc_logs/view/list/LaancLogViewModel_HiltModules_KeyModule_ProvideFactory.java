/*
 * Exposes KeyModule.provide as a Dagger factory for LaancLogViewModel's key set entry, and get
 * boxes that constant true.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list;

import dagger.internal.Factory;

public final class LaancLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaancLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one shared instance serves every caller; the holder class
    // creates it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaancLogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LaancLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaancLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
