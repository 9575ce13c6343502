/*
 * Builds FileTransferViewModel instances for dependency injection: create wraps a repository
 * provider, and each get call pulls a repository from it and hands it to newInstance, which calls
 * the constructor.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer;

import ai.evtalix.aircontrol2.feature.flight_session.repository.file_transfer.FileTransferRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileTransferViewModel_Factory implements Factory<FileTransferViewModel> {
  private final Provider<FileTransferRepository> fileTransferRepositoryProvider;

  private FileTransferViewModel_Factory(
      Provider<FileTransferRepository> fileTransferRepositoryProvider) {
    this.fileTransferRepositoryProvider = fileTransferRepositoryProvider;
  }

  @Override
  public FileTransferViewModel get() {
    // Builds a new view model on every call, with the repository fetched from the provider at that
    // moment.
    return newInstance(fileTransferRepositoryProvider.get());
  }

  public static FileTransferViewModel_Factory create(
      Provider<FileTransferRepository> fileTransferRepositoryProvider) {
    return new FileTransferViewModel_Factory(fileTransferRepositoryProvider);
  }

  public static FileTransferViewModel newInstance(FileTransferRepository fileTransferRepository) {
    return new FileTransferViewModel(fileTransferRepository);
  }
}
