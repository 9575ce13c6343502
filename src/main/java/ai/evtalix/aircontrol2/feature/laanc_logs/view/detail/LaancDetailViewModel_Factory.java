/*
 * Builds LaancDetailViewModel instances for Dagger. Every get call fetches a LaancLogRepository
 * and a NetworkConnection from the two providers and passes them to newInstance, which invokes the
 * view model's constructor. The factory is obtained through create, and newInstance also serves
 * callers that already hold both dependencies.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.detail;

import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository;
import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaancDetailViewModel_Factory implements Factory<LaancDetailViewModel> {
  private final Provider<LaancLogRepository> laancLogRepositoryProvider;

  /**
   * Typed NetworkConnection despite its name, and passed as the view model's second constructor
   * argument.
   */
  private final Provider<NetworkConnection> networkServiceProvider;

  /**
   * Private, so create is the only way to get a factory.
   */
  private LaancDetailViewModel_Factory(Provider<LaancLogRepository> laancLogRepositoryProvider,
      Provider<NetworkConnection> networkServiceProvider) {
    this.laancLogRepositoryProvider = laancLogRepositoryProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  /**
   * Calls both providers anew each time and always builds a new view model, so the providers'
   * scopes alone decide whether dependencies are shared.
   */
  @Override
  public LaancDetailViewModel get() {
    return newInstance(laancLogRepositoryProvider.get(), networkServiceProvider.get());
  }

  public static LaancDetailViewModel_Factory create(
      Provider<LaancLogRepository> laancLogRepositoryProvider,
      Provider<NetworkConnection> networkServiceProvider) {
    return new LaancDetailViewModel_Factory(laancLogRepositoryProvider, networkServiceProvider);
  }

  public static LaancDetailViewModel newInstance(LaancLogRepository laancLogRepository,
      NetworkConnection networkService) {
    return new LaancDetailViewModel(laancLogRepository, networkService);
  }
}
