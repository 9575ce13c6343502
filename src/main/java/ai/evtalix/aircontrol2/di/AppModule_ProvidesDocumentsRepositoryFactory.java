/*
 * Builds a DocumentsRepository from seven inputs: a Context, an AppDatabase, an
 * EvtalixAccountRepository, a LegacyApiService, a NetworkConnection, a DocumentService and a
 * ScopedStorageService. It resolves each from its provider and passes them to
 * AppModule.providesDocumentsRepository. create() records the module and all seven providers;
 * get() resolves them and defers to the static method, which does the module call plus a null
 * check. The DocumentService input is the type that AppModule_ProvidesDoucmentServiceFactory
 * produces, so building this repository also triggers whatever that provider does. Nothing is
 * cached, so each get() repeats all seven lookups.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.AppDatabase;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentService;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.api.LegacyApiService;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;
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
public final class AppModule_ProvidesDocumentsRepositoryFactory implements Factory<DocumentsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<LegacyApiService> legacyApiServiceProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<DocumentService> documentServiceProvider;

  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  // The constructor is private and only reached through create(). The seven providers are stored
  // in the same order as the module method's parameters.
  private AppModule_ProvidesDocumentsRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<LegacyApiService> legacyApiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.legacyApiServiceProvider = legacyApiServiceProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.documentServiceProvider = documentServiceProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
  }

  @Override
  public DocumentsRepository get() {
    // The providers are resolved strictly left to right, from context to scopedStorageService. The
    // first one that throws stops the rest and the module call, so a failing storage provider
    // surfaces only after the other six have been asked.
    return providesDocumentsRepository(module, contextProvider.get(), appDatabaseProvider.get(), evtalixAccountRepositoryProvider.get(), legacyApiServiceProvider.get(), networkConnectionProvider.get(), documentServiceProvider.get(), scopedStorageServiceProvider.get());
  }

  // Takes the providers positionally. Every parameter has a distinct type, so a swapped argument
  // is a compile error rather than a silent miswiring.
  public static AppModule_ProvidesDocumentsRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<LegacyApiService> legacyApiServiceProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<DocumentService> documentServiceProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    return new AppModule_ProvidesDocumentsRepositoryFactory(module, contextProvider, appDatabaseProvider, evtalixAccountRepositoryProvider, legacyApiServiceProvider, networkConnectionProvider, documentServiceProvider, scopedStorageServiceProvider);
  }

  public static DocumentsRepository providesDocumentsRepository(AppModule instance,
      Context context,
      AppDatabase appDatabase,
      EvtalixAccountRepository evtalixAccountRepository,
      LegacyApiService legacyApiService,
      NetworkConnection networkConnection,
      DocumentService documentService,
      ScopedStorageService scopedStorageService) {
    // checkNotNullFromProvides passes a non-null repository through unchanged and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentsRepository(context, appDatabase, evtalixAccountRepository, legacyApiService, networkConnection, documentService, scopedStorageService));
  }
}
