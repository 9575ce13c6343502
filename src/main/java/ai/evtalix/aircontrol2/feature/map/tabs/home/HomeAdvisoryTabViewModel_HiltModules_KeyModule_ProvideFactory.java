/*
 * Wraps KeyModule's constant true in a Factory<Boolean>. The create method hands back one shared
 * instance, and get and provide both defer to KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.home;

import dagger.internal.Factory;

public final class HomeAdvisoryTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeAdvisoryTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeAdvisoryTabViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized once, on the first create call, and from then on every caller
   * receives the same instance.
   */
  private static final class InstanceHolder {
    static final HomeAdvisoryTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeAdvisoryTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
