/*
 * Builds ConnectionsIndexViewModel from an account repository and a connections repository. create
 * stores one provider for each. Every get call asks both providers for an instance and then
 * constructs a fresh view model, so whether repositories are shared across view models is decided
 * by the providers, not here. newInstance builds the view model directly when the dependencies are
 * already in hand.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list;

import ai.evtalix.aircontrol2.feature.connections.repository.ConnectionsRepository;
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionsIndexViewModel_Factory implements Factory<ConnectionsIndexViewModel> {
  // Read on every get; it is not cached here.
  private final Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider;

  private final Provider<ConnectionsRepository> connectionsRepositoryProvider;

  // Private, so instances come only through create.
  private ConnectionsIndexViewModel_Factory(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<ConnectionsRepository> connectionsRepositoryProvider) {
    this.evtalixAccountRepositoryProvider = evtalixAccountRepositoryProvider;
    this.connectionsRepositoryProvider = connectionsRepositoryProvider;
  }

  @Override
  public ConnectionsIndexViewModel get() {
    // Arguments must follow the view model constructor's order: the account repository first, then
    // the connections repository.
    return newInstance(evtalixAccountRepositoryProvider.get(), connectionsRepositoryProvider.get());
  }

  // Returns a new factory on each call, unlike the dependency-free factories that share a single
  // instance.
  public static ConnectionsIndexViewModel_Factory create(
      Provider<EvtalixAccountRepository> evtalixAccountRepositoryProvider,
      Provider<ConnectionsRepository> connectionsRepositoryProvider) {
    return new ConnectionsIndexViewModel_Factory(evtalixAccountRepositoryProvider, connectionsRepositoryProvider);
  }

  public static ConnectionsIndexViewModel newInstance(
      EvtalixAccountRepository evtalixAccountRepository, ConnectionsRepository connectionsRepository) {
    return new ConnectionsIndexViewModel(evtalixAccountRepository, connectionsRepository);
  }
}
