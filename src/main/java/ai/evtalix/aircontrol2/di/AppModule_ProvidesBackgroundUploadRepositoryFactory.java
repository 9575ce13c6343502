/*
 * Builds a BackgroundDirectoryRepository, through the module method named
 * providesBackgroundUploadRepository, from an Android Context, the database and a
 * SharedPreferencesHelper. create() captures the module and three providers. Each get() reads them
 * in the order context, database, preferences helper and calls the static method, which throws if
 * the module returns null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesBackgroundUploadRepositoryFactory implements Factory<BackgroundDirectoryRepository> {
  private final AppModule module;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * Private constructor: create() is the only way to build one, and each field is final.
   */
  private AppModule_ProvidesBackgroundUploadRepositoryFactory(AppModule module,
      Provider<android.content.Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public BackgroundDirectoryRepository get() {
    // No instance is kept, so every get() asks all three providers again and runs the module
    // method anew.
    return providesBackgroundUploadRepository(module, contextProvider.get(), appDatabaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static AppModule_ProvidesBackgroundUploadRepositoryFactory create(AppModule module,
      Provider<android.content.Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvidesBackgroundUploadRepositoryFactory(module, contextProvider, appDatabaseProvider, sharedPreferencesHelperProvider);
  }

  public static BackgroundDirectoryRepository providesBackgroundUploadRepository(AppModule instance,
      android.content.Context context, AppDatabase appDatabase,
      SharedPreferencesHelper sharedPreferencesHelper) {
    // A null return becomes a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesBackgroundUploadRepository(context, appDatabase, sharedPreferencesHelper));
  }
}
