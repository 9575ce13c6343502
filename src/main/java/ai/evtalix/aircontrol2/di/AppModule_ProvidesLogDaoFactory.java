/*
 * Supplies a LogDAO to the dependency graph by passing the AppDatabase from its provider to
 * AppModule.providesLogDao. create stores the module and the database provider, and get performs
 * the lookup and the null-checked module call.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.log.room.LogDAO;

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
public final class AppModule_ProvidesLogDaoFactory implements Factory<LogDAO> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  private AppModule_ProvidesLogDaoFactory(AppModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LogDAO get() {
    // The database is resolved on each call and nothing is cached here, so every get asks the
    // module for the DAO again.
    return providesLogDao(module, dbProvider.get());
  }

  public static AppModule_ProvidesLogDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidesLogDaoFactory(module, dbProvider);
  }

  public static LogDAO providesLogDao(AppModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogDao(db));
  }
}
