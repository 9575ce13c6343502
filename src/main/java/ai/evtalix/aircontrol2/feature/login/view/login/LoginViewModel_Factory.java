/*
 * Builds LoginViewModel from seven providers: the application, the native login repository, the
 * account repository, the network connection, the shared preferences helper, the credential
 * service and the biometric event bus. create stores the providers. Each get resolves all seven at
 * that moment and passes them to newInstance, which calls the constructor in the same argument
 * order.
 */
package ai.evtalix.aircontrol2.feature.login.view.login;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository;
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus;
import ai.evtalix.aircontrol2.services.credential.CredentialService;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NativeLoginRepository> nativeLoginRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<CredentialService> credentialServiceProvider;

  private final Provider<BiometricEventBus> biometricEventBusProvider;

  /**
   * This is private, so instances come only from create. Holding providers rather than values
   * delays resolution until a view model is actually requested.
   */
  private LoginViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<CredentialService> credentialServiceProvider,
      Provider<BiometricEventBus> biometricEventBusProvider) {
    this.applicationProvider = applicationProvider;
    this.nativeLoginRepositoryProvider = nativeLoginRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.credentialServiceProvider = credentialServiceProvider;
    this.biometricEventBusProvider = biometricEventBusProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call resolves all seven providers again in constructor order and returns a new
    // LoginViewModel. Any reuse of the view model has to come from the caller, not from here. If a
    // provider throws, no view model is built.
    return newInstance(applicationProvider.get(), nativeLoginRepositoryProvider.get(), evtalixAccountRepositoryProvider.get(), networkConnectionProvider.get(), sharedPreferencesHelperProvider.get(), credentialServiceProvider.get(), biometricEventBusProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<CredentialService> credentialServiceProvider,
      Provider<BiometricEventBus> biometricEventBusProvider) {
    // Only stores the providers and resolves none of them. That makes it cheap to call while the
    // graph is being set up, before any dependency is available.
    return new LoginViewModel_Factory(applicationProvider, nativeLoginRepositoryProvider, evtalixAccountRepositoryProvider, networkConnectionProvider, sharedPreferencesHelperProvider, credentialServiceProvider, biometricEventBusProvider);
  }

  /**
   * The arguments are passed positionally, so their order must match the LoginViewModel
   * constructor: application, native repository, account repository, network, preferences,
   * credentials, biometric bus.
   */
  public static LoginViewModel newInstance(Application application,
      NativeLoginRepository nativeLoginRepository, EvtalixAccountRepository evtalixAccountRepository,
      NetworkConnection networkConnection, SharedPreferencesHelper sharedPreferencesHelper,
      CredentialService credentialService, BiometricEventBus biometricEventBus) {
    return new LoginViewModel(application, nativeLoginRepository, evtalixAccountRepository, networkConnection, sharedPreferencesHelper, credentialService, biometricEventBus);
  }
}
