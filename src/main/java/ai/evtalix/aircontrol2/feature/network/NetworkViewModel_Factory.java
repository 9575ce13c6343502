/*
 * Builds NetworkViewModel objects from a single NetworkConnection provider. create() wraps the
 * provider, and each get() reads it once and passes the result to newInstance, which calls the
 * constructor.
 */
package ai.evtalix.aircontrol2.feature.network;

import ai.evtalix.aircontrol2.services.network.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkViewModel_Factory implements Factory<NetworkViewModel> {
  private final Provider<NetworkConnection> networkConnectionProvider;

  private NetworkViewModel_Factory(Provider<NetworkConnection> networkConnectionProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
  }

  @Override
  public NetworkViewModel get() {
    // Yields a new view model on every call; whether the connection object is shared depends on
    // the provider's binding.
    return newInstance(networkConnectionProvider.get());
  }

  public static NetworkViewModel_Factory create(
      Provider<NetworkConnection> networkConnectionProvider) {
    return new NetworkViewModel_Factory(networkConnectionProvider);
  }

  public static NetworkViewModel newInstance(NetworkConnection networkConnection) {
    return new NetworkViewModel(networkConnection);
  }
}
