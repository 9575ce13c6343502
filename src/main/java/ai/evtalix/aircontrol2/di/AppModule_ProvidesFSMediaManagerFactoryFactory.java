/*
 * Supplies an FSMediaManagerFactory to the dependency graph by delegating to
 * AppModule.providesFSMediaManagerFactory. The static create method is the only way to build an
 * instance, because the constructor is private, and it stores the module and five Providers
 * without resolving any of them. Each call to get then resolves the context, database, API
 * service, network connection and Gson in that order and passes them to the module method. The
 * module method's result must not be null.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.content.Context;

import com.google.gson.Gson;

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
public final class AppModule_ProvidesFSMediaManagerFactoryFactory implements Factory<FSMediaManagerFactory> {
  // The module whose provides method does the real construction; every get call goes through this
  // same module instance.
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixApiService> apiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Gson> gsonProvider;

  // Only stores the providers. None is asked for a value until get runs, so building this factory
  // creates no dependencies.
  private AppModule_ProvidesFSMediaManagerFactoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FSMediaManagerFactory get() {
    // Nothing is cached here, so each get call resolves all five dependencies again and invokes
    // the module method again.
    return providesFSMediaManagerFactory(module, contextProvider.get(), appDatabaseProvider.get(), apiServiceProvider.get(), networkConnectionProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidesFSMediaManagerFactoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvidesFSMediaManagerFactoryFactory(module, contextProvider, appDatabaseProvider, apiServiceProvider, networkConnectionProvider, gsonProvider);
  }

  public static FSMediaManagerFactory providesFSMediaManagerFactory(AppModule instance,
      Context context,
      AppDatabase appDatabase,
      EvtalixApiService apiService,
      NetworkConnection networkConnection,
      Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the graph as an FSMediaManagerFactory.
    return Preconditions.checkNotNullFromProvides(instance.providesFSMediaManagerFactory(context, appDatabase, apiService, networkConnection, gson));
  }
}
