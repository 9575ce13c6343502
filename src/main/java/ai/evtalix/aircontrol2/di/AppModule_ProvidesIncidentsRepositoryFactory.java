/*
 * Supplies an IncidentsRepository to the Dagger graph from six dependencies: a Context, the
 * database, the account repository, the API service, the network connection and a TagRepository.
 * create stores the module and one Provider per dependency. get resolves them all and hands them
 * to the static providesIncidentsRepository, which calls the module and refuses a null result.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.incidents.repository.IncidentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.tags.repository.TagRepository;
import ai.evtalix.aircontrol2.services.api.EvtalixApiService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesIncidentsRepositoryFactory implements Factory<IncidentsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  // Feeds the apiService argument of the module method.
  private final Provider<EvtalixApiService> apiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  // Private, so create is the only way in; it stores the providers without calling them.
  private AppModule_ProvidesIncidentsRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public IncidentsRepository get() {
    // All six providers are resolved on every call, in argument order from context to tag
    // repository, before the module method runs. An exception from any of them ends the call
    // there.
    return providesIncidentsRepository(module, contextProvider.get(), appDatabaseProvider.get(), evtalixAccountRepositoryProvider.get(), apiServiceProvider.get(), networkConnectionProvider.get(), tagRepositoryProvider.get());
  }

  public static AppModule_ProvidesIncidentsRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<EvtalixApiService> apiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    // The provider order here must match the constructor's parameter order, which is also the
    // module method's order.
    return new AppModule_ProvidesIncidentsRepositoryFactory(module, contextProvider, appDatabaseProvider, evtalixAccountRepositoryProvider, apiServiceProvider, networkConnectionProvider, tagRepositoryProvider);
  }

  public static IncidentsRepository providesIncidentsRepository(AppModule instance, Context context,
      AppDatabase appDatabase, EvtalixAccountRepository evtalixAccountRepository,
      EvtalixApiService apiService, NetworkConnection networkConnection,
      TagRepository tagRepository) {
    // Lets code that already holds the six dependencies build the repository without Providers; a
    // null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesIncidentsRepository(context, appDatabase, evtalixAccountRepository, apiService, networkConnection, tagRepository));
  }
}
