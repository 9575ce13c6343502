/*
 * Wraps KeyModule.provide for LaancRequestDateTimeViewModel as a Dagger factory of Boolean; get
 * and the static provide both return its true. create always returns the single instance kept in
 * InstanceHolder, so no factory is built per request.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time;

import dagger.internal.Factory;

public final class LaancRequestDateTimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaancRequestDateTimeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaancRequestDateTimeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LaancRequestDateTimeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaancRequestDateTimeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
