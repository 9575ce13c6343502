/*
 * Provides an OnlineEquipmentService from AppModule.providesOnlineEquipmentService, given an
 * EvtalixApiService and the account repository drawn from providers. Unlike the offline equipment
 * binding, which takes the AppDatabase, this one takes the API service as its first dependency.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.api.equipment.OnlineEquipmentService;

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
public final class AppModule_ProvidesOnlineEquipmentServiceFactory implements Factory<OnlineEquipmentService> {
  private final AppModule module;

  // Queried before the account repository in get(), following the module method's parameter order.
  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private AppModule_ProvidesOnlineEquipmentServiceFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public OnlineEquipmentService get() {
    // Each call resolves both providers and runs the module method anew; no instance is kept here.
    return providesOnlineEquipmentService(module, evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  // The only way to construct this factory; it keeps the providers without calling them.
  public static AppModule_ProvidesOnlineEquipmentServiceFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new AppModule_ProvidesOnlineEquipmentServiceFactory(module, evtalixApiServiceProvider, evtalixAccountRepositoryProvider);
  }

  public static OnlineEquipmentService providesOnlineEquipmentService(AppModule instance,
      EvtalixApiService evtalixApiService,
      EvtalixAccountRepository evtalixAccountRepository) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOnlineEquipmentService(evtalixApiService, evtalixAccountRepository));
  }
}
