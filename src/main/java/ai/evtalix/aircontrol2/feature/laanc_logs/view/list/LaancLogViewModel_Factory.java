/*
 * Builds LaancLogViewModel objects for Dagger. It keeps one provider for each constructor
 * dependency. On each get, it pulls a value from both providers and hands them to newInstance.
 * Callers obtain the factory through create, because the constructor is private.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.list;

import ai.evtalix.aircontrol2.feature.laanc_logs.repository.LaancLogRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The providers are fixed at construction, and get reads them on every call, so the factory itself
 * holds no view model.
 */
public final class LaancLogViewModel_Factory implements Factory<LaancLogViewModel> {
  private final Provider<LaancLogRepository> laancLogRepositoryProvider;

  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private LaancLogViewModel_Factory(Provider<LaancLogRepository> laancLogRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    this.laancLogRepositoryProvider = laancLogRepositoryProvider;
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
  }

  @Override
  public LaancLogViewModel get() {
    // Both providers are queried on each call, so every get returns a new view model. Whether the
    // two repositories are shared across calls depends on how their providers are scoped.
    return newInstance(laancLogRepositoryProvider.get(), evtalixAccountRepositoryProvider.get());
  }

  public static LaancLogViewModel_Factory create(
      Provider<LaancLogRepository> laancLogRepositoryProvider,
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider) {
    return new LaancLogViewModel_Factory(laancLogRepositoryProvider, evtalixAccountRepositoryProvider);
  }

  /**
   * Constructs the view model directly from ready instances, bypassing the providers.
   */
  public static LaancLogViewModel newInstance(LaancLogRepository laancLogRepository,
      EvtalixAccountRepository evtalixAccountRepository) {
    return new LaancLogViewModel(laancLogRepository, evtalixAccountRepository);
  }
}
