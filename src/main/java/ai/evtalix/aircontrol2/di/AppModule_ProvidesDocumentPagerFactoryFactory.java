/*
 * Hands out a DocumentPagingFactory made by AppModule.providesDocumentPagerFactory from a
 * DocumentsRepository taken from its provider. get() resolves that provider on every call and
 * passes the result through a null check.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory;
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository;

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
public final class AppModule_ProvidesDocumentPagerFactoryFactory implements Factory<DocumentPagingFactory> {
  private final AppModule module;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  // The repository provider is kept unresolved until get().
  private AppModule_ProvidesDocumentPagerFactoryFactory(AppModule module,
      Provider<DocumentsRepository> documentsRepositoryProvider) {
    this.module = module;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
  }

  @Override
  public DocumentPagingFactory get() {
    // Each call asks the provider again; whether that returns the same repository depends on the
    // provider, not on this class.
    return providesDocumentPagerFactory(module, documentsRepositoryProvider.get());
  }

  public static AppModule_ProvidesDocumentPagerFactoryFactory create(AppModule module,
      Provider<DocumentsRepository> documentsRepositoryProvider) {
    return new AppModule_ProvidesDocumentPagerFactoryFactory(module, documentsRepositoryProvider);
  }

  public static DocumentPagingFactory providesDocumentPagerFactory(AppModule instance,
      DocumentsRepository documentsRepository) {
    // A null pager factory from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentPagerFactory(documentsRepository));
  }
}
