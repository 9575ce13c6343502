/*
 * Supplies a ComponentsRepository on demand by fetching an EvtalixApiService, an
 * EvtalixAccountRepository, an AppDatabase and a Gson from their providers and passing them to
 * AppModule.providesComponentRepository. create() stores the module and the four providers. get()
 * resolves the providers and hands off to the static method, which callers that already hold the
 * four objects can also use directly. Nothing is kept between calls, so each get() queries every
 * provider and the module again.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.aircraft_components.repository.ComponentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * These are compile-time warning categories only; suppressing them has no effect at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesComponentRepositoryFactory implements Factory<ComponentsRepository> {
  private final AppModule module;

  private final Provider<EvtalixApiService> evtalixApiServiceProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Gson> gsonProvider;

  // The constructor is private, so create() is the only way in. Providers are stored unresolved,
  // so no dependency is fetched until get() runs.
  private AppModule_ProvidesComponentRepositoryFactory(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.evtalixApiServiceProvider = evtalixApiServiceProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ComponentsRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. If one
    // throws, the later providers and the module method are never reached.
    return providesComponentRepository(module, evtalixApiServiceProvider.get(), evtalixAccountRepositoryProvider.get(), appDatabaseProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidesComponentRepositoryFactory create(AppModule module,
      Provider<EvtalixApiService> evtalixApiServiceProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesComponentRepositoryFactory(module, evtalixApiServiceProvider, evtalixAccountRepositoryProvider, appDatabaseProvider, gsonProvider);
  }

  public static ComponentsRepository providesComponentRepository(AppModule instance,
      EvtalixApiService evtalixApiService,
      EvtalixAccountRepository evtalixAccountRepository,
      AppDatabase appDatabase,
      Gson gson) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // repository never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesComponentRepository(evtalixApiService, evtalixAccountRepository, appDatabase, gson));
  }
}
