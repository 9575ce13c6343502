/*
 * Supplies an AccountRepository by passing the app database from a single provider to
 * AppModule.providesNewAccountRepository and rejecting a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.account.repository.AccountRepository;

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
public final class AppModule_ProvidesNewAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private AppModule_ProvidesNewAccountRepositoryFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AccountRepository get() {
    // The database provider is consulted on every call before the module method runs; nothing is
    // kept between calls.
    return providesNewAccountRepository(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvidesNewAccountRepositoryFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesNewAccountRepositoryFactory(module, appDatabaseProvider);
  }

  public static AccountRepository providesNewAccountRepository(AppModule instance,
      AppDatabase appDatabase) {
    // A null from the module surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNewAccountRepository(appDatabase));
  }
}
