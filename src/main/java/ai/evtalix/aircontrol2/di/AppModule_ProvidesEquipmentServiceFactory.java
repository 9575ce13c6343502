/*
 * Builds an EquipmentService from six inputs: an OfflineEquipmentService, an
 * OnlineEquipmentService, an AppDatabase, an EvtalixApiService, an EvtalixAccountRepository and a
 * NetworkConnection. It resolves each from its provider and calls
 * AppModule.providesEquipmentService. create() records the module and providers, and get()
 * resolves all six before the module runs. The static method wraps the module call in a null check
 * and can be called directly with ready instances. Because no result is stored, every get()
 * repeats all six lookups.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.equipment.EquipmentService;
import ai.evtalix.aircontrol2.services.api.equipment.OfflineEquipmentService;
import ai.evtalix.aircontrol2.services.api.equipment.OnlineEquipmentService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvidesEquipmentServiceFactory implements Factory<EquipmentService> {
  private final AppModule module;

  private final Provider<OfflineEquipmentService> offlineEquipmentServiceProvider;

  private final Provider<OnlineEquipmentService> onlineEquipmentServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixApiService> apiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  // Private; only create() builds one. The providers are stored in the module method's parameter
  // order.
  private AppModule_ProvidesEquipmentServiceFactory(AppModule module,
      Provider<OfflineEquipmentService> offlineEquipmentServiceProvider,
      Provider<OnlineEquipmentService> onlineEquipmentServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    this.module = module;
    this.offlineEquipmentServiceProvider = offlineEquipmentServiceProvider;
    this.onlineEquipmentServiceProvider = onlineEquipmentServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public EquipmentService get() {
    // Both the offline and the online equipment service are obtained on every call before the
    // module is invoked, whichever one the module ends up using. A provider that throws, such as
    // the online one, prevents the module call entirely. Lookups run left to right from offline
    // service to network connection.
    return providesEquipmentService(module, offlineEquipmentServiceProvider.get(), onlineEquipmentServiceProvider.get(), appDatabaseProvider.get(), apiServiceProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get());
  }

  // Parameters are positional and each has its own type, so misordered arguments fail to compile.
  public static AppModule_ProvidesEquipmentServiceFactory create(AppModule module,
      Provider<OfflineEquipmentService> offlineEquipmentServiceProvider,
      Provider<OnlineEquipmentService> onlineEquipmentServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider) {
    return new AppModule_ProvidesEquipmentServiceFactory(module, offlineEquipmentServiceProvider, onlineEquipmentServiceProvider, appDatabaseProvider, apiServiceProvider, evtalixAccountRepositoryProvider, networkConnectionProvider);
  }

  public static EquipmentService providesEquipmentService(AppModule instance,
      OfflineEquipmentService offlineEquipmentService,
      OnlineEquipmentService onlineEquipmentService,
      AppDatabase appDatabase,
      EvtalixApiService apiService,
      EvtalixAccountRepository evtalixAccountRepository,
      NetworkConnection networkConnection) {
    // checkNotNullFromProvides returns the module's non-null service and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providesEquipmentService(offlineEquipmentService, onlineEquipmentService, appDatabase, apiService, evtalixAccountRepository, networkConnection));
  }
}
