/*
 * Builds RegisterConfirmationViewModel instances for Dagger from a single NativeLoginRepository
 * provider. create wraps the provider, and get asks it for a repository and hands that to
 * newInstance.
 */
package ai.evtalix.aircontrol2.feature.login.view.register_confirmation;

import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterConfirmationViewModel_Factory implements Factory<RegisterConfirmationViewModel> {
  private final Provider<NativeLoginRepository> nativeLoginRepositoryProvider;

  private RegisterConfirmationViewModel_Factory(
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider) {
    this.nativeLoginRepositoryProvider = nativeLoginRepositoryProvider;
  }

  /**
   * Each call queries the provider again and constructs a new view model, so results are never
   * shared between callers.
   */
  @Override
  public RegisterConfirmationViewModel get() {
    return newInstance(nativeLoginRepositoryProvider.get());
  }

  public static RegisterConfirmationViewModel_Factory create(
      Provider<NativeLoginRepository> nativeLoginRepositoryProvider) {
    return new RegisterConfirmationViewModel_Factory(nativeLoginRepositoryProvider);
  }

  /**
   * Static, so a caller holding a repository can construct the view model directly.
   */
  public static RegisterConfirmationViewModel newInstance(
      NativeLoginRepository nativeLoginRepository) {
    return new RegisterConfirmationViewModel(nativeLoginRepository);
  }
}
