/*
 * Provides a SavedAudioDao by giving the AppDatabase from its provider to
 * AppModule.providesSavedEntityDao. The factory and method names say saved entity DAO, while the
 * type bound and returned is SavedAudioDao.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.megaphone.room.SavedAudioDao;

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
public final class AppModule_ProvidesSavedEntityDaoFactory implements Factory<SavedAudioDao> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private AppModule_ProvidesSavedEntityDaoFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SavedAudioDao get() {
    // Resolves the database on each call and asks the module for the DAO again; no DAO is cached
    // here.
    return providesSavedEntityDao(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvidesSavedEntityDaoFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvidesSavedEntityDaoFactory(module, appDatabaseProvider);
  }

  public static SavedAudioDao providesSavedEntityDao(AppModule instance,
      AppDatabase appDatabase) {
    // A null DAO from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSavedEntityDao(appDatabase));
  }
}
