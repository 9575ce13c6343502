/*
 * Supplies the KeyModule flag as a Boolean through one shared, lazily created factory instance.
 */
package ai.evtalix.aircontrol2.feature.network;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing the primitive true gives Boolean.TRUE on every call.
    return provide();
  }

  public static NetworkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same object each time; the JVM runs InstanceHolder's initializer once, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetworkViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NetworkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
