/*
 * Builds ResetPasswordViewModel instances for Dagger from three providers: Application,
 * NativeLoginRepository and Gson. create stores the providers, and each get call asks all three
 * for a value and passes them to newInstance, which calls the constructor.
 */
package ai.evtalix.aircontrol2.feature.login.view.reset_password;

import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NativeLoginRepository> nativeLoginRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private ResetPasswordViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.nativeLoginRepositoryProvider = nativeLoginRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The providers are read in constructor order, once per call, and a new view model is built each
   * time. Any dependency whose provider fails stops construction.
   */
  @Override
  public ResetPasswordViewModel get() {
    return newInstance(applicationProvider.get(), nativeLoginRepositoryProvider.get(), gsonProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider, Provider<Gson> gsonProvider) {
    return new ResetPasswordViewModel_Factory(applicationProvider, nativeLoginRepositoryProvider, gsonProvider);
  }

  /**
   * Static, so a caller that already holds all three dependencies can construct the view model
   * without a factory. The argument order must match the view model's constructor.
   */
  public static ResetPasswordViewModel newInstance(Application application,
      NativeLoginRepository nativeLoginRepository, Gson gson) {
    return new ResetPasswordViewModel(application, nativeLoginRepository, gson);
  }
}
