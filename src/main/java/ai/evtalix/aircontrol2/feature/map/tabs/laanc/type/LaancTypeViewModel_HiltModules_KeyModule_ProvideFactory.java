/*
 * Serves the fixed true marker from KeyModule as a Factory<Boolean>. create returns the single
 * instance kept in InstanceHolder, and get boxes the value of provide, which only delegates to
 * KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.type;

import dagger.internal.Factory;

public final class LaancTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaancTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaancTypeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LaancTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaancTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
