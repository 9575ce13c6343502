/*
 * Exposes KeyModule's constant true through a Factory<Boolean>. The create method always returns
 * one shared instance, and get and provide both forward to KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

import dagger.internal.Factory;

public final class HomeTabFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeTabFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeTabFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder a single time, when create first touches it, so every caller
   * shares the same instance.
   */
  private static final class InstanceHolder {
    static final HomeTabFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeTabFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
