/*
 * Wraps KeyModule.provide as a Dagger factory for the key-set entry. get boxes the constant true.
 * The factory holds no state, so create returns one shared instance.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates so the constant stays defined in a single place, the module.
  public static boolean provide() {
    return ConnectionDetailViewModel_HiltModules.KeyModule.provide();
  }

  // Built lazily the first time create loads this holder.
  private static final class InstanceHolder {
    static final ConnectionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
