/*
 * Exposes KeyModule's marker value as a Factory<Boolean>. create always hands back one shared
 * instance held in a nested holder class, which the JVM initialises on first use, and get boxes
 * the boolean from provide, which delegates to KeyModule.provide.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone;

import dagger.internal.Factory;

public final class LaancPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaancPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaancPhoneViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LaancPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaancPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
