/*
 * Builds an OfflineMapManager from a Context, an AppDatabase and an EvtalixMapRepository, each
 * drawn from its own provider and passed to AppModule.providesOfflineMapManager. The providers are
 * stored unread at construction and only queried inside get(). A dependency that cannot be
 * resolved therefore fails at first use, not when the factory is wired.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository;
import ai.evtalix.aircontrol2.managers.OfflineMapManager;

import android.content.Context;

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
public final class AppModule_ProvidesOfflineMapManagerFactory implements Factory<OfflineMapManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixMapRepository> evtalixMapRepositoryProvider;

  private AppModule_ProvidesOfflineMapManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixMapRepositoryProvider = evtalixMapRepositoryProvider;
  }

  @Override
  public OfflineMapManager get() {
    // Each get() call invokes the module method again and keeps nothing, so any reuse of a single
    // manager instance must come from whatever wraps this factory.
    return providesOfflineMapManager(module, contextProvider.get(), appDatabaseProvider.get(), evtalixMapRepositoryProvider.get());
  }

  public static AppModule_ProvidesOfflineMapManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixMapRepository> evtalixMapRepositoryProvider) {
    return new AppModule_ProvidesOfflineMapManagerFactory(module, contextProvider, appDatabaseProvider, evtalixMapRepositoryProvider);
  }

  public static OfflineMapManager providesOfflineMapManager(AppModule instance,
      Context context,
      AppDatabase appDatabase,
      EvtalixMapRepository evtalixMapRepository) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // dependent.
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineMapManager(context, appDatabase, evtalixMapRepository));
  }
}
