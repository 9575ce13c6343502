/*
 * Exposes KeyModule's true flag as a Factory of Boolean. get goes through the static provide,
 * which calls KeyModule.provide. create always returns the one instance kept in the nested holder
 * class, which the JVM builds on first access.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncedLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SyncedLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SyncedLogsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SyncedLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncedLogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
