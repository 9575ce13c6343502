/*
 * Builds a SmartcamImportRepository on demand from an application Context, the AppDatabase and the
 * SmartcamSettingStore by handing them to AppModule.providesSmartcamImportRepository. The factory
 * holds the module and three providers. get() resolves those providers in argument order and
 * passes the values to the static helper, which rejects a null result. Instances come only from
 * create(), since the constructor is private.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStore;
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamImportRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The factory holds nothing but its final fields, so one instance can serve many get() calls.
 * Nothing is cached here, so whether callers share a repository depends on what the providers and
 * the module method return.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesSmartcamImportRepositoryFactory implements Factory<SmartcamImportRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SmartcamSettingStore> smartcamSettingStoreProvider;

  private AppModule_ProvidesSmartcamImportRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SmartcamSettingStore> smartcamSettingStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.smartcamSettingStoreProvider = smartcamSettingStoreProvider;
  }

  @Override
  public SmartcamImportRepository get() {
    // Context, database and setting store are fetched from their providers on every call, in that
    // order, before the module method runs.
    return providesSmartcamImportRepository(module, contextProvider.get(), appDatabaseProvider.get(), smartcamSettingStoreProvider.get());
  }

  public static AppModule_ProvidesSmartcamImportRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SmartcamSettingStore> smartcamSettingStoreProvider) {
    return new AppModule_ProvidesSmartcamImportRepositoryFactory(module, contextProvider, appDatabaseProvider, smartcamSettingStoreProvider);
  }

  public static SmartcamImportRepository providesSmartcamImportRepository(AppModule instance,
      Context context,
      AppDatabase appDatabase,
      SmartcamSettingStore smartcamSettingStore) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches the code that injects the repository.
    return Preconditions.checkNotNullFromProvides(instance.providesSmartcamImportRepository(context, appDatabase, smartcamSettingStore));
  }
}
