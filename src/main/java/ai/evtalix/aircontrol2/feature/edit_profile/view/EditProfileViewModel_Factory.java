/*
 * Builds EditProfileViewModel for Dagger from four providers: an Application, an account
 * repository, a network connection and a Gson. The create method wraps the providers once. Each
 * get call then reads every provider and passes the four values, in constructor order, to
 * newInstance. newInstance is the only place in this file that calls the view model constructor.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.view;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixAccountRepository> accountRepositoryProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Private, so instances come only through create.
   */
  private EditProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> accountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // The providers are read on each call rather than at construction, so each argument is
    // whatever its binding supplies at that moment.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), networkConnectionProvider.get(), gsonProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> accountRepositoryProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<Gson> gsonProvider) {
    return new EditProfileViewModel_Factory(applicationProvider, accountRepositoryProvider, networkConnectionProvider, gsonProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build the view model without any
   * providers.
   */
  public static EditProfileViewModel newInstance(Application application,
      EvtalixAccountRepository accountRepository, NetworkConnection networkConnection, Gson gson) {
    return new EditProfileViewModel(application, accountRepository, networkConnection, gson);
  }
}
