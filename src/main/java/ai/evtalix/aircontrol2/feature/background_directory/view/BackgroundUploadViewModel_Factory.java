/*
 * Builds BackgroundUploadViewModel instances for dependency injection. The factory keeps a
 * provider of the directory repository, and each get() call pulls a repository from that provider
 * and passes it to the constructor. create() wraps a provider without resolving it, while
 * newInstance() lets a caller that already holds a repository build the view model directly.
 */
package ai.evtalix.aircontrol2.feature.background_directory.view;

import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackgroundUploadViewModel_Factory implements Factory<BackgroundUploadViewModel> {
  private final Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider;

  private BackgroundUploadViewModel_Factory(
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider) {
    this.backgroundUploadRepositoryProvider = backgroundUploadRepositoryProvider;
  }

  @Override
  public BackgroundUploadViewModel get() {
    // The provider is resolved on every call, so each new view model gets whatever the provider
    // yields at that moment.
    return newInstance(backgroundUploadRepositoryProvider.get());
  }

  public static BackgroundUploadViewModel_Factory create(
      Provider<BackgroundDirectoryRepository> backgroundUploadRepositoryProvider) {
    return new BackgroundUploadViewModel_Factory(backgroundUploadRepositoryProvider);
  }

  public static BackgroundUploadViewModel newInstance(
      BackgroundDirectoryRepository backgroundUploadRepository) {
    return new BackgroundUploadViewModel(backgroundUploadRepository);
  }
}
