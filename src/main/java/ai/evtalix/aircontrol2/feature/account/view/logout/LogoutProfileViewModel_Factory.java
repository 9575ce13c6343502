/*
 * Creates LogoutProfileViewModel instances from a provider of EvtalixAccountRepository. create
 * wraps the provider, and get resolves it and passes the repository to newInstance, which calls
 * the view model constructor.
 */
package ai.evtalix.aircontrol2.feature.account.view.logout;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutProfileViewModel_Factory implements Factory<LogoutProfileViewModel> {
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private LogoutProfileViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public LogoutProfileViewModel get() {
    // The repository is fetched anew on every call, and each call returns a new view model built
    // around whatever instance the provider yields at that moment.
    return newInstance(evtalixAccountRepositoryProvider.get());
  }

  public static LogoutProfileViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new LogoutProfileViewModel_Factory(evtalixAccountRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold an EvtalixAccountRepository.
   */
  public static LogoutProfileViewModel newInstance(
      EvtalixAccountRepository evtalixAccountRepository) {
    return new LogoutProfileViewModel(evtalixAccountRepository);
  }
}
