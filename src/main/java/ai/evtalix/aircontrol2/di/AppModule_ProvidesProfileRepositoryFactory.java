/*
 * Supplies a ProfileRepository built by AppModule.providesProfileRepository from the AppDatabase
 * the provider returns. Nothing is resolved until get(), and nothing is cached afterward.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository;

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
public final class AppModule_ProvidesProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private AppModule_ProvidesProfileRepositoryFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call asks appDatabaseProvider again, so the repository gets whatever database instance
    // that provider hands out at that moment.
    return providesProfileRepository(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvidesProfileRepositoryFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesProfileRepositoryFactory(module, appDatabaseProvider);
  }

  public static ProfileRepository providesProfileRepository(AppModule instance,
      AppDatabase appDatabase) {
    // Throws NullPointerException if the module method returns null, so dependents never receive a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileRepository(appDatabase));
  }
}
