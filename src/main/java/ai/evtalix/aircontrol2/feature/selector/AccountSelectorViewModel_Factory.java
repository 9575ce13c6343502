/*
 * Builds AccountSelectorViewModel instances for Dagger. create stores an Application provider and
 * an account repository provider. Each get call then reads one value from each provider and passes
 * both to newInstance, which calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.selector;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountSelectorViewModel_Factory implements Factory<AccountSelectorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private AccountSelectorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public AccountSelectorViewModel get() {
    // Both providers are read on every call, and the factory caches nothing. Whether the
    // repository is shared therefore depends only on the provider passed to create, and a new view
    // model results each time.
    return newInstance(applicationProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static AccountSelectorViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new AccountSelectorViewModel_Factory(applicationProvider, evtalixAccountRepositoryProvider);
  }

  /**
   * Static, so code that already holds both objects can build the view model without any
   * providers.
   */
  public static AccountSelectorViewModel newInstance(Application application,
      EvtalixAccountRepository evtalixAccountRepository) {
    return new AccountSelectorViewModel(application, evtalixAccountRepository);
  }
}
