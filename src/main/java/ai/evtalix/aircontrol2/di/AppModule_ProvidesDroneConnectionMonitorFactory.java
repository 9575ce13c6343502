/*
 * Returns the DroneConnectionMonitor from AppModule.providesDroneConnectionMonitor, which takes no
 * arguments. Each get() calls the module again, and a null result is rejected with a
 * NullPointerException.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.common.drone.DroneConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesDroneConnectionMonitorFactory implements Factory<DroneConnectionMonitor> {
  private final AppModule module;

  private AppModule_ProvidesDroneConnectionMonitorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DroneConnectionMonitor get() {
    return providesDroneConnectionMonitor(module);
  }

  public static AppModule_ProvidesDroneConnectionMonitorFactory create(AppModule module) {
    return new AppModule_ProvidesDroneConnectionMonitorFactory(module);
  }

  public static DroneConnectionMonitor providesDroneConnectionMonitor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDroneConnectionMonitor());
  }
}
