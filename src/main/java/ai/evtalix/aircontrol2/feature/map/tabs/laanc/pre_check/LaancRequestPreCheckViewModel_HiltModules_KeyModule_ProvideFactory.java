/*
 * Wraps KeyModule.provide as a Factory<Boolean> for the pre-check view model's key set entry.
 * create returns a single instance kept in the nested InstanceHolder, which is built lazily when
 * that holder class is first touched, and get autoboxes the boolean that provide forwards.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check;

import dagger.internal.Factory;

public final class LaancRequestPreCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaancRequestPreCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaancRequestPreCheckViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LaancRequestPreCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaancRequestPreCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
