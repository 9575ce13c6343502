/*
 * Supplies LogRepository to Dagger by combining the app database, the account repository and an
 * FSMediaManagerFactory in AppModule.provideLogRepository. create records the module and three
 * providers. get resolves the providers in that order and calls the static provideLogRepository,
 * which forwards to the module and throws if the module returns null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory;
import ai.evtalix.aircontrol2.feature.log.repository.LogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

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
public final class AppModule_ProvideLogRepositoryFactory implements Factory<LogRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider;

  private AppModule_ProvideLogRepositoryFactory(AppModule module,
      Provider<AppDatabase> dbProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.fsMediaManagerFactoryProvider = fsMediaManagerFactoryProvider;
  }

  @Override
  public LogRepository get() {
    // Each call resolves all three providers before building and stores nothing, so the module is
    // consulted every time get runs. An exception from any provider prevents the module call.
    return provideLogRepository(module, dbProvider.get(), evtalixAccountRepositoryProvider.get(), fsMediaManagerFactoryProvider.get());
  }

  // Sole way to create the factory, as the constructor is private. The providers are stored as
  // passed and not resolved until get.
  public static AppModule_ProvideLogRepositoryFactory create(AppModule module,
      Provider<AppDatabase> dbProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<FSMediaManagerFactory> fsMediaManagerFactoryProvider) {
    return new AppModule_ProvideLogRepositoryFactory(module, dbProvider, evtalixAccountRepositoryProvider, fsMediaManagerFactoryProvider);
  }

  // Static form that can be used with values already in hand, without going through providers.
  public static LogRepository provideLogRepository(AppModule instance,
      AppDatabase db,
      EvtalixAccountRepository evtalixAccountRepository,
      FSMediaManagerFactory fsMediaManagerFactory) {
    // A null from the module raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLogRepository(db, evtalixAccountRepository, fsMediaManagerFactory));
  }
}
