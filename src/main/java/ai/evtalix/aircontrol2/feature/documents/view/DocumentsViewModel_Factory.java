/*
 * Builds DocumentsViewModel from four dependencies: the Application, a documents repository, an
 * account repository and a paging factory. create stores one provider per dependency. Each get
 * call pulls a current instance from every provider and constructs a new view model, so the
 * sharing of each dependency is decided by its provider, not here. newInstance constructs the view
 * model directly when the four dependencies are already available.
 */
package ai.evtalix.aircontrol2.feature.documents.view;

import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DocumentsViewModel_Factory implements Factory<DocumentsViewModel> {
  // The Application comes through a provider like the others, keeping the four dependencies
  // uniform.
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<DocumentPagingFactory> documentPagingFactoryProvider;

  // Private, so instances come only through create.
  private DocumentsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DocumentPagingFactory> documentPagingFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.documentPagingFactoryProvider = documentPagingFactoryProvider;
  }

  @Override
  public DocumentsViewModel get() {
    // Providers are queried left to right in constructor order: application, documents repository,
    // account repository, paging factory. Reordering the arguments breaks compilation only where
    // the types differ.
    return newInstance(applicationProvider.get(), documentsRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), documentPagingFactoryProvider.get());
  }

  // Returns a fresh factory on each call, because each factory keeps its own providers.
  public static DocumentsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<DocumentPagingFactory> documentPagingFactoryProvider) {
    return new DocumentsViewModel_Factory(applicationProvider, documentsRepositoryProvider, evtalixAccountRepositoryProvider, documentPagingFactoryProvider);
  }

  // Must follow DocumentsViewModel's constructor signature, which the Edit view model differs from
  // by dropping the Application and adding storage.
  public static DocumentsViewModel newInstance(Application application,
      DocumentsRepository documentsRepository, EvtalixAccountRepository evtalixAccountRepository,
      DocumentPagingFactory documentPagingFactory) {
    return new DocumentsViewModel(application, documentsRepository, evtalixAccountRepository, documentPagingFactory);
  }
}
