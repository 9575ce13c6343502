/*
 * Builds RemovePasscodeViewModel instances from providers of the Application, an
 * EvtalixAccountRepository and a CognitoUserRepository. The injector gets the factory from create
 * and calls get on demand. get resolves each provider and passes the three values to newInstance,
 * which calls the constructor. newInstance is public and static, so callers holding the objects
 * can build the view model without providers.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen;

import ai.evtalix.aircontrol2.feature.account.repository.CognitoUserRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemovePasscodeViewModel_Factory implements Factory<RemovePasscodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<CognitoUserRepository> cognitoUserRepositoryProvider;

  /**
   * The constructor is private, leaving create as the sole entry point. It keeps the providers
   * unresolved until get runs.
   */
  private RemovePasscodeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<CognitoUserRepository> cognitoUserRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.cognitoUserRepositoryProvider = cognitoUserRepositoryProvider;
  }

  @Override
  public RemovePasscodeViewModel get() {
    // Resolves the providers in constructor order, Application first and CognitoUserRepository
    // last. Each call constructs a new view model rather than reusing a previous one.
    return newInstance(applicationProvider.get(), evtalixAccountRepositoryProvider.get(), cognitoUserRepositoryProvider.get());
  }

  public static RemovePasscodeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<CognitoUserRepository> cognitoUserRepositoryProvider) {
    return new RemovePasscodeViewModel_Factory(applicationProvider, evtalixAccountRepositoryProvider, cognitoUserRepositoryProvider);
  }

  public static RemovePasscodeViewModel newInstance(Application application,
      EvtalixAccountRepository evtalixAccountRepository,
      CognitoUserRepository cognitoUserRepository) {
    return new RemovePasscodeViewModel(application, evtalixAccountRepository, cognitoUserRepository);
  }
}
