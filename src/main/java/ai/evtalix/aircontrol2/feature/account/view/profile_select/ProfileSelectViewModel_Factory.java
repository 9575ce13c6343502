/*
 * Builds ProfileSelectViewModel instances for Dagger from five dependency providers held in
 * fields. create() is the only way to get a factory, and it stores the providers as given. Each
 * get() call takes one value from every provider, in constructor-parameter order, and passes them
 * to newInstance(), which calls the view model constructor directly. newInstance() can also be
 * called on its own when all five dependencies are already at hand.
 */
package ai.evtalix.aircontrol2.feature.account.view.profile_select;

import ai.evtalix.aircontrol2.feature.account.repository.ProfileRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;
import ai.evtalix.aircontrol2.services.EvtalixTokenService;
import ai.evtalix.aircontrol2.services.api.livestream.LiveStreamService;
import ai.evtalix.aircontrol2.services.credential.CredentialService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ProfileSelectViewModel_Factory implements Factory<ProfileSelectViewModel> {
  // The five providers are set once in the constructor and only read afterwards, so one factory
  // can be asked for view models any number of times.
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<EvtalixTokenService> evtalixTokenServiceProvider;

  private final Provider<LiveStreamService> liveStreamServiceProvider;

  private final Provider<CredentialService> credentialServiceProvider;

  private ProfileSelectViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<CredentialService> credentialServiceProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.evtalixTokenServiceProvider = evtalixTokenServiceProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.credentialServiceProvider = credentialServiceProvider;
  }

  @Override
  public ProfileSelectViewModel get() {
    // Every call builds a new view model. The providers are queried at this moment, not when the
    // factory is created, so dependencies are resolved again on each request.
    return newInstance(evtalixAccountRepositoryProvider.get(), profileRepositoryProvider.get(), evtalixTokenServiceProvider.get(), liveStreamServiceProvider.get(), credentialServiceProvider.get());
  }

  public static ProfileSelectViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EvtalixTokenService> evtalixTokenServiceProvider,
      Provider<LiveStreamService> liveStreamServiceProvider,
      Provider<CredentialService> credentialServiceProvider) {
    // The constructor is private, so callers get a factory through this method. The providers are
    // stored unchanged and are first used in get().
    return new ProfileSelectViewModel_Factory(evtalixAccountRepositoryProvider, profileRepositoryProvider, evtalixTokenServiceProvider, liveStreamServiceProvider, credentialServiceProvider);
  }

  public static ProfileSelectViewModel newInstance(
      EvtalixAccountRepository evtalixAccountRepository, ProfileRepository profileRepository,
      EvtalixTokenService evtalixTokenService, LiveStreamService liveStreamService,
      CredentialService credentialService) {
    return new ProfileSelectViewModel(evtalixAccountRepository, profileRepository, evtalixTokenService, liveStreamService, credentialService);
  }
}
