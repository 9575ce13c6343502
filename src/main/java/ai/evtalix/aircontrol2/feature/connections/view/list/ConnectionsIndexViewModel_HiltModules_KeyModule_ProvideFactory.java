/*
 * Exposes KeyModule.provide as a stateless Dagger factory. get boxes the constant true. create
 * always hands back one instance, built lazily on first use.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionsIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectionsIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to the module so the value has a single definition.
  public static boolean provide() {
    return ConnectionsIndexViewModel_HiltModules.KeyModule.provide();
  }

  // Initialized when create first references this holder.
  private static final class InstanceHolder {
    static final ConnectionsIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionsIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
