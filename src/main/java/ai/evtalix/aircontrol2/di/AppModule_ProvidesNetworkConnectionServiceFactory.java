/*
 * Supplies a NetworkConnection by resolving a Context, a NetworkTypeService and a
 * WifiSignalStrengthService from providers. It passes them to
 * AppModule.providesNetworkConnectionService and null-checks the result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.aircontrol2.services.network.network_change.NetworkTypeService;
import ai.evtalix.aircontrol2.services.network.wifi.WifiSignalStrengthService;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesNetworkConnectionServiceFactory implements Factory<NetworkConnection> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Provider for the network type service, which the same module also exposes through its
  // no-argument providesNetworkTypeService method.
  private final Provider<NetworkTypeService> networkTypeServiceProvider;

  private final Provider<WifiSignalStrengthService> wifiSignalStrengthServiceProvider;

  private AppModule_ProvidesNetworkConnectionServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<NetworkTypeService> networkTypeServiceProvider,
      Provider<WifiSignalStrengthService> wifiSignalStrengthServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkTypeServiceProvider = networkTypeServiceProvider;
    this.wifiSignalStrengthServiceProvider = wifiSignalStrengthServiceProvider;
  }

  @Override
  public NetworkConnection get() {
    // Three lookups run in order, Context, network type, then Wi-Fi signal strength, followed by
    // one module call; this repeats on every get().
    return providesNetworkConnectionService(module, contextProvider.get(), networkTypeServiceProvider.get(), wifiSignalStrengthServiceProvider.get());
  }

  public static AppModule_ProvidesNetworkConnectionServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<NetworkTypeService> networkTypeServiceProvider,
      Provider<WifiSignalStrengthService> wifiSignalStrengthServiceProvider) {
    return new AppModule_ProvidesNetworkConnectionServiceFactory(module, contextProvider, networkTypeServiceProvider, wifiSignalStrengthServiceProvider);
  }

  public static NetworkConnection providesNetworkConnectionService(AppModule instance,
      Context context,
      NetworkTypeService networkTypeService,
      WifiSignalStrengthService wifiSignalStrengthService) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkConnectionService(context, networkTypeService, wifiSignalStrengthService));
  }
}
