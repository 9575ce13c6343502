/*
 * Builds EditDocumentsViewModel from a documents repository, an account repository, a paging
 * factory and a scoped storage service. create stores a provider for each. Every get call fetches
 * one instance from each provider and constructs a new view model, leaving any sharing of
 * dependencies to the providers. Unlike DocumentsViewModel, it takes no Application but does take
 * the storage service. newInstance builds it directly from dependencies already in hand.
 */
package ai.evtalix.aircontrol2.feature.documents.view;

import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditDocumentsViewModel_Factory implements Factory<EditDocumentsViewModel> {
  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<DocumentPagingFactory> documentPagingFactoryProvider;

  // The only dependency not shared with DocumentsViewModel's factory.
  private final Provider<ScopedStorageService> scopedStorageServiceProvider;

  // Private, so instances come only through create.
  private EditDocumentsViewModel_Factory(
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DocumentPagingFactory> documentPagingFactoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.documentPagingFactoryProvider = documentPagingFactoryProvider;
    this.scopedStorageServiceProvider = scopedStorageServiceProvider;
  }

  @Override
  public EditDocumentsViewModel get() {
    // Argument order follows the constructor: documents repository, account repository, paging
    // factory, storage service. The order differs from DocumentsViewModel_Factory, whose list
    // starts with the Application.
    return newInstance(documentsRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), documentPagingFactoryProvider.get(), scopedStorageServiceProvider.get());
  }

  // Returns a new factory per call, each holding its own providers.
  public static EditDocumentsViewModel_Factory create(
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DocumentPagingFactory> documentPagingFactoryProvider,
      Provider<ScopedStorageService> scopedStorageServiceProvider) {
    return new EditDocumentsViewModel_Factory(documentsRepositoryProvider, evtalixAccountRepositoryProvider, documentPagingFactoryProvider, scopedStorageServiceProvider);
  }

  // Signature must track EditDocumentsViewModel's constructor, or this call stops compiling.
  public static EditDocumentsViewModel newInstance(DocumentsRepository documentsRepository,
      EvtalixAccountRepository evtalixAccountRepository, DocumentPagingFactory documentPagingFactory,
      ScopedStorageService scopedStorageService) {
    return new EditDocumentsViewModel(documentsRepository, evtalixAccountRepository, documentPagingFactory, scopedStorageService);
  }
}
