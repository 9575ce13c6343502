/*
 * Supplies a DocumentService built by AppModule.providesDoucmentService from a Context, a
 * NetworkConnection, an EvtalixAccountRepository, a LegacyApiService and an
 * InternalStorageService, each taken from its own provider. create() stores the module with the
 * five providers, and get() resolves them in declaration order before calling the static method.
 * That static method runs the module call and the null check, and can also be used with instances
 * already in hand. Every get() repeats the lookups and the module call because no result is
 * retained.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.documents.repository.DocumentService;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.LegacyApiService;
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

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
public final class AppModule_ProvidesDoucmentServiceFactory implements Factory<DocumentService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<LegacyApiService> legacyApiServiceProvider;

  private final Provider<InternalStorageService> internalStorageServiceProvider;

  // Private; the providers stay unresolved until get() is called.
  private AppModule_ProvidesDoucmentServiceFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<LegacyApiService> legacyApiServiceProvider,
      Provider<InternalStorageService> internalStorageServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.legacyApiServiceProvider = legacyApiServiceProvider;
    this.internalStorageServiceProvider = internalStorageServiceProvider;
  }

  @Override
  public DocumentService get() {
    // The arguments are evaluated left to right: context, network connection, account repository,
    // legacy API service, internal storage. An exception from any one prevents the remaining
    // lookups and the module call.
    return providesDoucmentService(module, contextProvider.get(), networkConnectionProvider.get(), evtalixAccountRepositoryProvider.get(), legacyApiServiceProvider.get(), internalStorageServiceProvider.get());
  }

  public static AppModule_ProvidesDoucmentServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<LegacyApiService> legacyApiServiceProvider,
      Provider<InternalStorageService> internalStorageServiceProvider) {
    return new AppModule_ProvidesDoucmentServiceFactory(module, contextProvider, networkConnectionProvider, evtalixAccountRepositoryProvider, legacyApiServiceProvider, internalStorageServiceProvider);
  }

  public static DocumentService providesDoucmentService(AppModule instance,
      Context context,
      NetworkConnection networkConnection,
      EvtalixAccountRepository evtalixAccountRepository,
      LegacyApiService legacyApiService,
      InternalStorageService internalStorageService) {
    // The module's result is checked for null here. A null makes this throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.providesDoucmentService(context, networkConnection, evtalixAccountRepository, legacyApiService, internalStorageService));
  }
}
