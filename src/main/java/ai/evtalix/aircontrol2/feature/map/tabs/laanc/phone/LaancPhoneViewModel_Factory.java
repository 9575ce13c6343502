/*
 * Builds LaancPhoneViewModel objects for dependency injection: create wraps an Application
 * provider and an EvtalixAccountRepository provider, and each get call reads both providers and
 * hands the values to newInstance, which runs the view model constructor.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone;

import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancPhoneViewModel_Factory implements Factory<LaancPhoneViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private LaancPhoneViewModel_Factory(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public LaancPhoneViewModel get() {
    // The providers are queried on every call rather than when the factory is made, so the factory
    // itself holds no dependency values.
    return newInstance(applicationProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static LaancPhoneViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new LaancPhoneViewModel_Factory(applicationProvider, evtalixAccountRepositoryProvider);
  }

  public static LaancPhoneViewModel newInstance(Application application,
      EvtalixAccountRepository evtalixAccountRepository) {
    // Static and free of providers, so code that already has both dependencies can build the view
    // model without a factory.
    return new LaancPhoneViewModel(application, evtalixAccountRepository);
  }
}
