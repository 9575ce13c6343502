/*
 * Builds RegisterViewModel instances for Dagger. create wraps the two providers, and each get call
 * pulls an Application and a NativeLoginRepository from them and passes both to newInstance, which
 * calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.login.view.register;

import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NativeLoginRepository> nativeLoginRepositoryProvider;

  private RegisterViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.nativeLoginRepositoryProvider = nativeLoginRepositoryProvider;
  }

  /**
   * The providers are queried on every call, and newInstance always constructs with new, so each
   * get returns a fresh view model.
   */
  @Override
  public RegisterViewModel get() {
    return newInstance(applicationProvider.get(), nativeLoginRepositoryProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider) {
    return new RegisterViewModel_Factory(applicationProvider, nativeLoginRepositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory instance.
   */
  public static RegisterViewModel newInstance(Application application,
      NativeLoginRepository nativeLoginRepository) {
    return new RegisterViewModel(application, nativeLoginRepository);
  }
}
