/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean and shares a single instance of it.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog;

import dagger.internal.Factory;

public final class StreamOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static StreamOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StreamOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first use in create, so every call to create returns
   * the same object.
   */
  private static final class InstanceHolder {
    static final StreamOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
