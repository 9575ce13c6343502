/*
 * Supplies an OfflineEquipmentService to Dagger. It takes an AppDatabase and an
 * EvtalixAccountRepository from their providers and hands them to
 * AppModule.providesOfflineEquipmentService. Nothing is cached, so every get() runs the module
 * method again. The constructor is private, so create() is the only way to build one.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.equipment.OfflineEquipmentService;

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
public final class AppModule_ProvidesOfflineEquipmentServiceFactory implements Factory<OfflineEquipmentService> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private AppModule_ProvidesOfflineEquipmentServiceFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public OfflineEquipmentService get() {
    // Both providers are queried at call time, left to right, so the database is resolved before
    // the account repository; if the first lookup throws, the second is never made.
    return providesOfflineEquipmentService(module, appDatabaseProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static AppModule_ProvidesOfflineEquipmentServiceFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new AppModule_ProvidesOfflineEquipmentServiceFactory(module, appDatabaseProvider, evtalixAccountRepositoryProvider);
  }

  public static OfflineEquipmentService providesOfflineEquipmentService(AppModule instance,
      AppDatabase appDatabase,
      EvtalixAccountRepository evtalixAccountRepository) {
    // Throws NullPointerException instead of passing on a null from the module method. Callers
    // that already hold both instances can use this static form directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineEquipmentService(appDatabase, evtalixAccountRepository));
  }
}
