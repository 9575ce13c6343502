/*
 * Supplies a WifiSignalStrengthService by calling AppModule.providesWifiSignalService, which takes
 * no arguments, so only the module is stored. get() delegates to the static helper, which turns a
 * null result into a NullPointerException. No service is cached here.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.network.wifi.WifiSignalStrengthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesWifiSignalServiceFactory implements Factory<WifiSignalStrengthService> {
  private final AppModule module;

  private AppModule_ProvidesWifiSignalServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WifiSignalStrengthService get() {
    return providesWifiSignalService(module);
  }

  public static AppModule_ProvidesWifiSignalServiceFactory create(AppModule module) {
    return new AppModule_ProvidesWifiSignalServiceFactory(module);
  }

  public static WifiSignalStrengthService providesWifiSignalService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesWifiSignalService());
  }
}
